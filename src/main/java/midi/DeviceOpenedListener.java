/*
 * Completes MidiManager's asynchronous opening of a MIDI device. On success it stores the device
 * on the shared MidiConnection and opens port 0 in each direction the device has. It also attaches
 * a SysExReceiver to the output port, so incoming data reaches parseSysEx. Outcomes are posted
 * through the connection's main-thread Handler.
 */
package midi;

import android.media.midi.MidiDevice;
import android.media.midi.MidiDeviceInfo;
import android.media.midi.MidiManager;
import android.media.midi.MidiOutputPort;
import android.os.Handler;

import connectivity.plugin.ReplyRunnable;

public final class DeviceOpenedListener implements MidiManager.OnDeviceOpenedListener {
    public final MidiConnection connection;
    public final MidiDeviceInfo deviceInfo;

    public DeviceOpenedListener(MidiConnection connection, MidiDeviceInfo deviceInfo) {
        this.connection = connection;
        this.deviceInfo = deviceInfo;
    }

    @Override // android.media.midi.MidiManager.OnDeviceOpenedListener
    public final void onDeviceOpened(MidiDevice midiDevice) {
        MidiConnection midiConnection = this.connection;
        Handler handler = midiConnection.handler;
        // A null device means the open failed. Code 6 falls to MidiErrorNotifier's default error,
        // and nothing is posted when no callback is set.
        if (midiDevice == null) {
            if (midiConnection.callback != null) {
                handler.post(new MidiErrorNotifier(midiConnection, 6));
                return;
            }
            return;
        }
        midiConnection.device = midiDevice;
        MidiDeviceInfo midiDeviceInfo = this.deviceInfo;
        // A port is opened only when the device reports at least one port of that kind; otherwise
        // the field keeps its previous value.
        if (midiDeviceInfo.getInputPortCount() > 0) {
            midiConnection.inputPort = midiDevice.openInputPort(0);
        }
        if (midiDeviceInfo.getOutputPortCount() > 0) {
            MidiOutputPort port = midiDevice.openOutputPort(0);
            midiConnection.outputPort = port;
            if (port != null) {
                port.connect(new SysExReceiver(midiConnection));
            }
        }
        if (midiConnection.callback != null) {
            handler.post(new ReplyRunnable(4, midiConnection, midiDeviceInfo));
        }
    }
}
