/*
 * Turns a numeric code from MidiConnection or DeviceOpenedListener into a report, run on the
 * main-thread handler. Callers post 0 for a failed battery-info parse, 1 for an invalid incoming
 * SysEx packet, 2 when no input port is open, 3 for a badly framed outgoing message, 4 after a
 * successful send and 6 for a failed device open. Every code above 5 gets the default error.
 */
package midi;

import app.battery.MfiServicePlugin;

import channels.PlatformChannel;

public final class MidiErrorNotifier implements Runnable {
    public final int code;
    public final MidiConnection connection;

    public MidiErrorNotifier(MidiConnection midiConnection, int code) {
        this.code = code;
        this.connection = midiConnection;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // connection.callback is read when this runs, so it must still be non-null at that time.
        switch (this.code) {
            case 0:
                this.connection.callback.onError("转接结构体出错");
                return;
            case 1:
                this.connection.callback.onError("解析SysEx出错");
                return;
            case 2:
                this.connection.callback.onError("输入端口未就绪");
                return;
            case 3:
                this.connection.callback.onError("无效的 SysEx 消息格式");
                return;
            case 4:
                // Assumes callback.target is an MfiServicePlugin; the cast throws otherwise.
                PlatformChannel channel = ((MfiServicePlugin) this.connection.callback.target).channel;
                channel.invokeMethod("onMessageSent", Boolean.TRUE, null);
                return;
            case 5:
                this.connection.callback.onError("无法获取 UBDT 服务");
                return;
            default:
                this.connection.callback.onError("无法打开设备");
                return;
        }
    }
}
