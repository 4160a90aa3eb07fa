/*
 * Starts an NFC poll. It checks that the adapter is non-null, arms a one-shot PollingTimeoutTask
 * on its own Timer and records it in NfcState.pollingTask. It then enables reader mode on the
 * stored activity with a ReaderCallback that shares the same ResultPoster.
 */
package nfc;

import android.app.Activity;
import android.nfc.NfcAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.Timer;

public final class ReaderModeStarter implements Function0<Object> {
    public final NfcState plugin;
    public final NfcAdapter adapter;
    public final ResultPoster callback;
    public final int delay;
    public final int flags;

    public ReaderModeStarter(NfcState nfcState, NfcAdapter nfcAdapter, ResultPoster resultPoster, int delay, int flags) {
        this.plugin = nfcState;
        this.adapter = nfcAdapter;
        this.callback = resultPoster;
        this.delay = delay;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        NfcAdapter nfcAdapter = this.adapter;
        Intrinsics.checkNotNull(nfcAdapter);
        this.plugin.getClass();
        Timer timer = new Timer();
        PollingTimeoutTask pollingTimeoutTask = new PollingTimeoutTask(timer, nfcAdapter, this.callback);
        // Delay is in milliseconds: with 5000, if five seconds pass the task disables reader mode
        // and posts error 408.
        timer.schedule(pollingTimeoutTask, this.delay);
        NfcState.pollingTask = pollingTimeoutTask;
        ReaderCallback readerCallback = new ReaderCallback(this.callback);
        nfcAdapter.enableReaderMode((Activity) NfcState.activity.get(), readerCallback, this.flags, null);
        return Unit.INSTANCE;
    }
}
