package nfc;

import android.nfc.tech.Ndef;
import android.nfc.tech.TagTechnology;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Makes the Ndef tag read-only. The connector is expected to be variant 0, so invoke connects ndef
 * and first closes the stored tag connection.
 */
public final class NdefLocker implements Function0<Object> {
    public final TagConnector connector;
    public final Ndef ndef;
    public final ResultPoster callback;

    public NdefLocker(TagConnector tagConnector, Ndef ndef, ResultPoster resultPoster) {
        this.connector = tagConnector;
        this.ndef = ndef;
        this.callback = resultPoster;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        try {
            TagTechnology tagTechnology = NfcState.tag;
            TagConnector tagConnector = this.connector;
            Ndef ndef = this.ndef;
            tagConnector.invoke(ndef, tagTechnology);
            // makeReadOnly returns false when the tag refuses locking. That case posts error 500
            // instead of throwing.
            if (ndef.makeReadOnly()) {
                this.callback.onSuccess("");
            } else {
                this.callback.postError("500", "Failed to lock NDEF tag", null);
            }
            return Unit.INSTANCE;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
