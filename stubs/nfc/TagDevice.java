// Stand-in for an NFC tag in the field (a device) and the NFC service that reaches it: an INfcTag
// behind a Tag with NfcA and Ndef technologies. It stays present and connects; making its NDEF
// read-only answers readOnlyAnswer (an android.nfc.ErrorCodes value: 0 locked, -8 refused) or
// throws failure when that is set.
package nfc;

import android.nfc.INfcTag;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

public final class TagDevice extends INfcTag.Default {
    public final Tag tag;
    public int readOnlyAnswer;
    public Exception failure;

    public TagDevice(byte[] id) {
        this.tag = new Tag(id, new int[]{TagTechnology.NFC_A, TagTechnology.NDEF}, new Bundle[]{new Bundle(), new Bundle()}, 1, 0L, this);
    }

    @Override
    public boolean isTagUpToDate(long cookie) {
        return true;
    }

    @Override
    public boolean isPresent(int handle) {
        return true;
    }

    @Override
    public boolean isNdef(int handle) {
        return tag.hasTech(TagTechnology.NDEF);
    }

    @Override
    public int ndefMakeReadOnly(int handle) {
        if (failure != null) {
            throw TagDevice.<RuntimeException>sneakyThrow(failure);
        }
        return readOnlyAnswer;
    }

    // Rethrows checked exceptions without declaring them, as a failing tag would.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
