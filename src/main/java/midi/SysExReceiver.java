/*
 * Receives raw bytes from the device's output port and passes them to MidiConnection.parseSysEx. A
 * chunk that begins with 0xF0 starts a fresh 512-byte buffer, discarding any unfinished message.
 */
package midi;

import android.media.midi.MidiReceiver;

public final class SysExReceiver extends MidiReceiver {
    public final MidiConnection connection;

    public SysExReceiver(MidiConnection midiConnection) {
        this.connection = midiConnection;
    }

    @Override // android.media.midi.MidiReceiver
    public final void onSend(byte[] data, int offset, int count, long timestamp) {
        MidiConnection midiConnection = this.connection;
        // Deliveries with a count of zero or less are ignored; only the count bytes starting at
        // offset are copied.
        if (count > 0) {
            byte[] chunk = new byte[count];
            System.arraycopy(data, offset, chunk, 0, count);
            // A SysEx start byte begins a new message buffer
            if ((chunk[0] & 255) == 240) {
                midiConnection.sysExBuffer = new byte[512];
                midiConnection.sysExLength = 0;
                midiConnection.parseSysEx(chunk);
            } else if (midiConnection.sysExBuffer != null) {
                midiConnection.parseSysEx(chunk);
            }
        }
    }
}
