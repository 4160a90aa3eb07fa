// Stand-in for the power bank's side of its MIDI input port (Robolectric shadow of MidiInputPort):
// what the app sends reaches PowerBankDevice instead of a file descriptor.
package powerbank;

import android.media.midi.MidiInputPort;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.Arrays;

@Implements(MidiInputPort.class)
public class ShadowMidiInputPort {
    @RealObject
    private MidiInputPort port;

    @Implementation
    protected void onSend(byte[] msg, int offset, int count, long timestamp) throws IOException {
        PowerBankDevice.Server server = ReflectionHelpers.getField(port, "mDeviceServer");
        server.device().receive(Arrays.copyOfRange(msg, offset, offset + count));
    }
}
