package device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;

import midi.DeviceHotplugNotifier;
import midi.MidiConnection;

/**
 * USB hot-plug receiver of a MidiConnection (owner). An attached device posts an insertion notice
 * and a detached one a removal notice, on the connection's handler.
 */
public final class DeviceCallback extends BroadcastReceiver {
    public final int kind;
    public final Object owner;

    public DeviceCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        MidiConnection connection = (MidiConnection) this.owner;
        String action = intent.getAction();
        if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
            connection.handler.post(new DeviceHotplugNotifier(this, 1));
        } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
            connection.handler.post(new DeviceHotplugNotifier(this, 0));
        }
    }
}
