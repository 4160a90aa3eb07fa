// Stand-in for AndroidX ProfileInstaller's write: kind 0 hands the write to a background thread
// (writeInBackground), kind 1 writes; minimal: it notes, as ProfileInstaller does, the install the
// profile was written for (the package's lastUpdateTime in the files dir).
package profile;

import android.content.Context;
import android.util.Log;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ProfileWriteTask implements Runnable {
    private final Context context;
    private final int kind;

    public ProfileWriteTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>()).execute(new ProfileWriteTask(context, 1));
            return;
        }
        File note = new File(context.getFilesDir(), "profileinstaller_profileWrittenFor_lastUpdateTime.dat");
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(note))) {
            out.writeLong(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime);
        } catch (Exception e) {
            Log.d("ProfileInstaller", "profile not written", e);
        }
    }
}
