/*
 * Ends an NFC session. It closes whichever of the shared tag and Ndef connections in NfcState are
 * open, and turns off reader mode when the activity reference still holds an activity. It then
 * posts an empty success.
 */
package nfc;

import android.app.Activity;
import android.nfc.NfcAdapter;
import android.nfc.tech.Ndef;
import android.nfc.tech.TagTechnology;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReaderModeStopper implements Function0<Object> {
    public final NfcAdapter adapter;
    public final ResultPoster callback;

    public ReaderModeStopper(NfcAdapter nfcAdapter, ResultPoster resultPoster) {
        this.adapter = nfcAdapter;
        this.callback = resultPoster;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        try {
            TagTechnology tagTechnology = NfcState.tag;
            // The null and isConnected checks mean a second stop skips both close calls.
            if (tagTechnology != null && tagTechnology.isConnected()) {
                tagTechnology.close();
            }
            Ndef ndef = NfcState.ndef;
            if (ndef != null && ndef.isConnected()) {
                ndef.close();
            }
            if (NfcState.activity.get() != null) {
                Activity activity = (Activity) NfcState.activity.get();
                NfcAdapter nfcAdapter = this.adapter;
                nfcAdapter.disableReaderMode(activity);
            }
            this.callback.onSuccess("");
            return Unit.INSTANCE;
        } catch (Throwable th) {
            // An IOException from close skips disableReaderMode and the success post, and leaves
            // unchecked to whoever invoked this action.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
