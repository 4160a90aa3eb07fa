/*
 * Reports a MIDI device change to the plugin. Kind 0 logs a removal and invokes onDeviceOutput on
 * the platform channel. Any other kind logs an insertion, invokes onDeviceInput and then asks the
 * plugin to connect its preferred MIDI device.
 */
package midi;

import device.DeviceCallback;

import app.battery.MfiServicePlugin;

import channels.PlatformChannel;

public final class DeviceHotplugNotifier implements Runnable {
    public final int kind;
    public final DeviceCallback holder;

    public DeviceHotplugNotifier(DeviceCallback deviceCallback, int kind) {
        this.kind = kind;
        this.holder = deviceCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                // holder.owner must be a MidiConnection whose callback target is an
                // MfiServicePlugin; otherwise these casts throw ClassCastException.
                MfiServicePlugin plugin = (MfiServicePlugin) ((MidiConnection) this.holder.owner).callback.target;
                plugin.logToDart("检测到设备拔出");
                PlatformChannel channel = plugin.channel;
                channel.invokeMethod("onDeviceOutput", "", null);
                return;
            }
            default: {
                MfiServicePlugin plugin = (MfiServicePlugin) ((MidiConnection) this.holder.owner).callback.target;
                plugin.logToDart("检测到设备插入");
                PlatformChannel channel = plugin.channel;
                channel.invokeMethod("onDeviceInput", "", null);
                MfiServicePlugin.connectPreferredMidiDevice();
                return;
            }
        }
    }
}
