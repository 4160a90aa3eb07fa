package nfc;

import android.app.Activity;
import android.nfc.NfcAdapter;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs on the Timer thread once the polling delay passes. The Timer is this task's alone: it is
 * ended when the task has run or is cancelled, so its thread does not outlive the poll.
 */
public final class PollingTimeoutTask extends TimerTask {
    public final Timer timer;
    public final NfcAdapter adapter;
    public final ResultPoster callback;

    public PollingTimeoutTask(Timer timer, NfcAdapter nfcAdapter, ResultPoster resultPoster) {
        this.timer = timer;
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
            Log.w("I1.p", "Cannot disable reader mode", e);
        }
        this.callback.postError("408", "Polling tag timeout", null);
        this.timer.cancel();
    }

    @Override // java.util.TimerTask
    public final boolean cancel() {
        this.timer.cancel();
        return super.cancel();
    }
}
