// Stand-in for the power bank's side of its MIDI output port (Robolectric shadow of MidiOutputPort):
// no reader thread; the receiver the app connects is where PowerBankDevice sends its bytes.
package powerbank;

import android.media.midi.IMidiDeviceServer;
import android.media.midi.MidiOutputPort;
import android.media.midi.MidiReceiver;
import android.os.IBinder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileDescriptor;

@Implements(MidiOutputPort.class)
public class ShadowMidiOutputPort {
    private PowerBankDevice device;

    @Implementation
    protected void __constructor__(IMidiDeviceServer server, IBinder token, FileDescriptor fd, int portNumber) {
        device = ((PowerBankDevice.Server) server).device();
    }

    @Implementation
    protected void onConnect(MidiReceiver receiver) {
        device.receiver = receiver;
    }

    @Implementation
    protected void onDisconnect(MidiReceiver receiver) {
        device.receiver = null;
    }

    @Implementation
    protected void close() {
        device.receiver = null;
    }
}
