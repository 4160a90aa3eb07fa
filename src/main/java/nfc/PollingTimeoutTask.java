package nfc;

import android.app.Activity;
import android.nfc.NfcAdapter;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.TimerTask;

/**
 * Runs on the Timer thread once the polling delay passes.
 */
public final class PollingTimeoutTask extends TimerTask {
    public final NfcAdapter adapter;
    public final ResultPoster callback;

    public PollingTimeoutTask(NfcAdapter nfcAdapter, ResultPoster resultPoster) {
        this.adapter = nfcAdapter;
        this.callback = resultPoster;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        // A failure to leave reader mode is only logged, and error 408 is posted either way.
        // Disabling is skipped when the activity is gone.
        try {
            if (NfcState.activity.get() != null) {
                NfcAdapter nfcAdapter = this.adapter;
                nfcAdapter.disableReaderMode((Activity) NfcState.activity.get());
            }
        } catch (Exception e) {
            WeakReference weakReference = NfcState.activity;
            Log.w("I1.p", "Cannot disable reader mode", e);
        }
        this.callback.postError("408", "Polling tag timeout", null);
    }
}
