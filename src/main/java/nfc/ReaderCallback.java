package nfc;

import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.MifareUltralight;
import android.nfc.tech.Ndef;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcBarcode;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.nfc.tech.TagTechnology;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Called on the reader thread for each tag found while reader mode is on. Reader mode stays on,
 * so a later tag answers the same poster again (and is dropped once it is closed).
 */
public final class ReaderCallback implements NfcAdapter.ReaderCallback {
    public final ResultPoster callback;

    public ReaderCallback(ResultPoster resultPoster) {
        this.callback = resultPoster;
    }

    @Override // android.nfc.NfcAdapter.ReaderCallback
    public final void onTagDiscovered(Tag tag) {
        PollingTimeoutTask pollingTimeoutTask = NfcState.pollingTask;
        if (pollingTimeoutTask != null) {
            pollingTimeoutTask.cancel();
        }
        // The tag's first technology other than NDEF is kept for later connections (null when
        // it has none), next to its Ndef (null when it has no NDEF).
        TagTechnology tagTechnology = null;
        List<String> technologies = new ArrayList<>();
        for (String name : tag.getTechList()) {
            String simpleName = name.substring(name.lastIndexOf('.') + 1);
            technologies.add(simpleName);
            if (tagTechnology == null) {
                tagTechnology = technologyOf(simpleName, tag);
            }
        }
        NfcState.tag = tagTechnology;
        NfcState.ndef = Ndef.get(tag);
        StringBuilder id = new StringBuilder();
        for (byte b : tag.getId()) {
            id.append(String.format("%02X", b));
        }
        Map<String, Object> description = new HashMap<>();
        description.put("id", id.toString());
        description.put("technologies", technologies);
        this.callback.onSuccess(description);
    }

    private static TagTechnology technologyOf(String simpleName, Tag tag) {
        switch (simpleName) {
            case "NfcA":
                return NfcA.get(tag);
            case "NfcB":
                return NfcB.get(tag);
            case "NfcF":
                return NfcF.get(tag);
            case "NfcV":
                return NfcV.get(tag);
            case "IsoDep":
                return IsoDep.get(tag);
            case "MifareClassic":
                return MifareClassic.get(tag);
            case "MifareUltralight":
                return MifareUltralight.get(tag);
            case "NfcBarcode":
                return NfcBarcode.get(tag);
            default:
                return null;
        }
    }
}
