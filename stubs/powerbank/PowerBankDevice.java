// Stand-in for the MIDI power bank, a USB MIDI device reached through the system MIDI service: a
// fake MIDI service (IMidiManager) and device server behind the real MidiManager under Robolectric.
// It answers the status request (type 1) with a battery packet built from the values its caller
// sets, framed as the app's MidiConnection.parseSysEx reads it. Its ports are ShadowMidiInputPort
// and ShadowMidiOutputPort.
package powerbank;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.media.midi.IMidiDeviceOpenCallback;
import android.media.midi.IMidiDeviceServer;
import android.media.midi.IMidiManager;
import android.media.midi.MidiDeviceInfo;
import android.media.midi.MidiReceiver;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.valsadex.ubdtsdk.device.SysExCodec;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PowerBankDevice {
    /** The plugged-in power bank, or null. */
    public static PowerBankDevice current;
    private static int nextId = 1;

    /** The system MIDI service as the app sees it: it lists and opens the plugged-in power bank. */
    static final IMidiManager SERVICE = new IMidiManager.Default() {
        @Override
        public MidiDeviceInfo[] getDevices() {
            return current == null ? new MidiDeviceInfo[0] : new MidiDeviceInfo[]{current.info};
        }

        @Override
        public void openDevice(IBinder client, MidiDeviceInfo info, IMidiDeviceOpenCallback callback) throws RemoteException {
            PowerBankDevice device = current;
            if (device == null || device.info.getId() != info.getId()) {
                callback.onDeviceOpened(null, null);
                return;
            }
            device.open = true;
            callback.onDeviceOpened(device.server, device.token);
        }

        @Override
        public void closeDevice(IBinder client, IBinder deviceToken) {
            if (current != null && current.token == deviceToken) current.open = false;
        }
    };

    /** The device side of its ports; each port opener hands out a descriptor for the port shadows. */
    public final class Server extends IMidiDeviceServer.Default {
        public PowerBankDevice device() {
            return PowerBankDevice.this;
        }

        @Override
        public FileDescriptor openInputPort(IBinder token, int port) {
            return new FileDescriptor();
        }

        @Override
        public FileDescriptor openOutputPort(IBinder token, int port) {
            return new FileDescriptor();
        }
    }

    public final MidiDeviceInfo info;
    final Server server = new Server();
    final IBinder token = new Binder();
    /** Every message the app sent to the input port, in order. */
    public final List<byte[]> received = new ArrayList<>();
    /** The app's receiver connected to the output port, or null. */
    public MidiReceiver receiver;
    /** True while the app holds the device open. */
    public boolean open;
    private boolean failNextSend;
    private final int[] numbers = new int[16];
    private final int[] cellVoltages = new int[4];
    private final String[] texts = {"", "", "", "", "", ""};

    private PowerBankDevice(String manufacturer, String product) {
        Bundle properties = new Bundle();
        properties.putString(MidiDeviceInfo.PROPERTY_MANUFACTURER, manufacturer);
        properties.putString(MidiDeviceInfo.PROPERTY_PRODUCT, product);
        info = new MidiDeviceInfo(MidiDeviceInfo.TYPE_USB, nextId++, 1, 1, new String[]{"in"}, new String[]{"out"}, properties, false, MidiDeviceInfo.PROTOCOL_UNKNOWN);
    }

    /** Plugs a power bank in (it replaces the one plugged in before) and broadcasts USB attached. */
    public static PowerBankDevice plugIn(String manufacturer, String product) {
        ShadowServiceManager.addBinderService(Context.MIDI_SERVICE, IMidiManager.class, SERVICE);
        current = new PowerBankDevice(manufacturer, product);
        broadcast(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        return current;
    }

    /** Takes this power bank out of the device list and broadcasts USB detached. */
    public void unplug() {
        if (current == this) current = null;
        broadcast(UsbManager.ACTION_USB_DEVICE_DETACHED);
    }

    private static void broadcast(String action) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action));
    }

    /**
     * The sixteen numbers in packet order: specVersion, firmwareVersion, languageId, chargeMode (the
     * two 16-bit ones), cycle, designCapacity, chargeCapacity, realCapacity, lifeCapacity,
     * batterySoc, voltage, current, portVoltage, portCurrent, temperature, chargeState.
     */
    public void setNumbers(int... values) {
        System.arraycopy(values, 0, numbers, 0, 16);
    }

    public void setCellVoltages(int... values) {
        System.arraycopy(values, 0, cellVoltages, 0, 4);
    }

    /** productType, brandInfo, batteryFactoryInfo, produceFactoryInfo, produceDateInfo, serialNumber. */
    public void setTexts(String... values) {
        System.arraycopy(values, 0, texts, 0, 6);
    }

    /** Makes the app's next send to this device fail with an IOException. */
    public void failNextSend() {
        failNextSend = true;
    }

    /** A packet as the device frames it: 55 AA, type, flags 0, little-endian length, payload; 7-bit SysEx. */
    public static byte[] frame(int type, byte[] payload) {
        ByteBuffer packet = ByteBuffer.allocate(6 + payload.length).order(ByteOrder.LITTLE_ENDIAN);
        packet.put((byte) 0x55).put((byte) 0xAA).put((byte) type).put((byte) 0).putShort((short) payload.length).put(payload);
        return SysExCodec.wrapSysEx(packet.array(), true);
    }

    /** The status packet (type 1): sixteen numbers, four cell voltages, six 48-byte texts. */
    public byte[] batteryPacket() {
        ByteBuffer payload = ByteBuffer.allocate(76 + 6 * 48).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < 16; i++) {
            if (i == 2 || i == 3) payload.putShort((short) numbers[i]);
            else payload.putInt(numbers[i]);
        }
        for (int voltage : cellVoltages) payload.putInt(voltage);
        for (int i = 0; i < 6; i++) {
            byte[] text = texts[i].getBytes(StandardCharsets.UTF_8);
            payload.put(76 + 48 * i, text, 0, Math.min(48, text.length));
        }
        return frame(1, payload.array());
    }

    /** Sends bytes from the output port to the app's connected receiver, on the main looper. */
    public void sendRaw(byte[] bytes) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (receiver == null) return;
            try {
                receiver.send(bytes, 0, bytes.length);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    /** A message the app sent to the input port; a status request (type 1) is answered. */
    void receive(byte[] message) throws IOException {
        if (failNextSend) {
            failNextSend = false;
            throw new IOException("Broken pipe");
        }
        received.add(message);
        int length = message.length;
        if (length < 3 || (message[0] & 255) != 0xF0 || message[1] != 0x7D || (message[length - 1] & 255) != 0xF7) return;
        byte[] body = SysExCodec.decode7bit(Arrays.copyOfRange(message, 2, length - 1));
        if (body.length >= 6 && (body[0] & 255) == 0x55 && (body[1] & 255) == 0xAA && body[2] == 1) {
            sendRaw(batteryPacket());
        }
    }
}
