/*
 * Owns one open Android MIDI device and exchanges framed SysEx messages with it. sendSysEx writes
 * outgoing messages to the input port. Incoming bytes arrive through SysExReceiver and are
 * gathered by parseSysEx until an 0xF7 end byte. They are then unpacked from 7-bit groups into a
 * packet with an 0xAA55 header, and a packet of type 1 becomes a BatteryInfoPacket. Results and
 * errors are posted to the main-thread handler for the callback; close releases everything.
 */
package midi;

import support.Wrapper;

import nfc.CallbackRunner;

import connectivity.plugin.DispatchRunnable;
import connectivity.plugin.ReplyRunnable;

import android.media.midi.MidiDevice;
import android.media.midi.MidiInputPort;
import android.media.midi.MidiManager;
import android.media.midi.MidiOutputPort;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import device.DeviceCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

import device.BatteryInfoPacket;
import protocol.Packet;

import util.ByteStrings;

public final class MidiConnection {
    /**
     * When null, most notifications are not posted. Posted runnables read this field again when
     * they run.
     */
    public Wrapper callback;
    public MidiDevice device;
    public MidiInputPort inputPort;
    public MidiManager manager;
    public MidiOutputPort outputPort;
    /**
     * Bound to the main looper, so posted notifications run on the main thread whichever thread
     * called in.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the bytes of one incoming message, with sysExLength counting those stored. Null means
     * no message is in progress; SysExReceiver allocates 512 bytes when a start byte arrives.
     */
    public byte[] sysExBuffer = null;
    public int sysExLength = 0;
    public final DeviceCallback worker = new DeviceCallback(1, this);

    /**
     * sysExBuffer must be non-null when this is called; SysExReceiver calls it only after a buffer
     * exists.
     */
    public final void parseSysEx(byte[] chunk) {
        byte[] decoded;
        // Bytes past the buffer's capacity are dropped without error. A message that fills all 512
        // bytes without a final 0xF7 never completes until a new start byte replaces the buffer.
        for (byte b : chunk) {
            int length = this.sysExLength;
            byte[] target = this.sysExBuffer;
            if (length < target.length) {
                this.sysExLength = length + 1;
                target[length] = b;
            }
        }
        int total = this.sysExLength;
        if (total <= 0) {
            return;
        }
        byte[] buffer = this.sysExBuffer;
        // Wait for the SysEx end byte before parsing
        if ((buffer[total - 1] & 255) != 247) {
            return;
        }
        // The buffer is cleared before validation, so later chunks are ignored until the next
        // start byte, even when this message turns out to be invalid.
        byte[] message = new byte[total];
        System.arraycopy(buffer, 0, message, 0, total);
        this.sysExBuffer = null;
        this.sysExLength = 0;
        Packet packet = null;
        // Requires at least 6 bytes, 0xF0 first, 0xF7 last and 125 (0x7D) as the second byte. Any
        // other frame leaves packet null.
        if (total >= 6 && (message[0] & 255) == 240 && (message[total - 1] & 255) == 247 && (message[1] & 255) == 125) {
            // The encoded body lies between the second byte and the closing 0xF7. For example, a
            // 10-byte message gives 7 encoded bytes, message[2] through message[8].
            int encodedLength = total - 3;
            byte[] encoded = new byte[encodedLength];
            System.arraycopy(message, 2, encoded, 0, encodedLength);
            if (encodedLength == 0) {
                decoded = new byte[0];
            } else {
                // Each group is one byte holding the high bits, followed by up to seven 7-bit data bytes
                ByteArrayOutputStream out = new ByteArrayOutputStream((encodedLength / 8) * 7);
                int pos = 0;
                while (pos < encodedLength) {
                    byte highBits = encoded[pos];
                    pos++;
                    int min = Math.min(7, encodedLength - pos);
                    for (int bit = 0; bit < min; bit++) {
                        // Bit n of the group's first byte becomes the top bit of its n-th data
                        // byte, so 0x01, 0x2A, 0x05 decodes to 0xAA, 0x05. A group cut short by
                        // the end of input yields fewer bytes, and a lone trailing high-bits byte
                        // yields none.
                        out.write((byte) (((byte) (((highBits >> bit) & 1) << 7)) | encoded[pos + bit]));
                    }
                    pos += min;
                }
                decoded = out.toByteArray();
            }
            // Little-endian 0xAA55 header, then type, one more byte and a little-endian payload length
            if (decoded != null && decoded.length >= 6 && (((decoded[0] & 255) | ((decoded[1] & 255) << 8)) & 0xffff) == 43605) {
                byte type = decoded[2];
                byte flags = decoded[3];
                int payloadLength = 0xffff & ((decoded[4] & 255) | ((decoded[5] & 255) << 8));
                // The payload must fit after the 6-byte header, and any bytes beyond it are
                // ignored. For example, 55 AA 01 00 02 00 x y gives type 1 and the two-byte
                // payload x y.
                if (decoded.length >= payloadLength + 6) {
                    byte[] payload = new byte[payloadLength];
                    System.arraycopy(decoded, 6, payload, 0, payloadLength);
                    packet = new Packet(type, payload);
                }
            }
        }
        Handler handler = this.handler;
        // A missing or malformed packet is reported as code 1, the SysEx parse error, when a
        // callback is set.
        if (packet == null) {
            if (this.callback != null) {
                handler.post(new MidiErrorNotifier(this, 1));
                return;
            }
            return;
        }
        // Only type 1 is handled; packets of any other type are dropped without a notification.
        switch (packet.type) {
            case 1:
                byte[] payload = packet.payload;
                BatteryInfoPacket batteryInfo = null;
                // Payloads shorter than 228 bytes are reported as code 0 without parsing. Numbers
                // are read little-endian at fixed offsets: ints at 0 and 4, shorts at 8 and 10,
                // ints every 4 bytes from 12 to 56, and four ints from 60 to 72.
                if (payload.length >= 228) {
                    try {
                        ByteBuffer reader = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN);
                        int int0 = reader.getInt(0);
                        int int4 = reader.getInt(4);
                        short short8 = reader.getShort(8);
                        short short10 = reader.getShort(10);
                        int int12 = reader.getInt(12);
                        int int16 = reader.getInt(16);
                        int int20 = reader.getInt(20);
                        int int24 = reader.getInt(24);
                        int int28 = reader.getInt(28);
                        int int32 = reader.getInt(32);
                        int int36 = reader.getInt(36);
                        int int40 = reader.getInt(40);
                        int int44 = reader.getInt(44);
                        int int48 = reader.getInt(48);
                        int int52 = reader.getInt(52);
                        int int56 = reader.getInt(56);
                        ArrayList values = new ArrayList(4);
                        int offset = 60;
                        for (int index = 0; index < 4; index++) {
                            values.add(Integer.valueOf(reader.getInt(offset)));
                            offset += 4;
                        }
                        // The six strings start at offset 76, 48 bytes apart: 76, 124, 172, 220,
                        // 268 and 316.
                        batteryInfo = new BatteryInfoPacket(int0, int4, short8, short10, int12, int16, int20, int24, int28, int32, int36, int40, int44, int48, int52, int56, values, ByteStrings.readString(payload, offset), ByteStrings.readString(payload, offset + 48), ByteStrings.readString(payload, offset + 96), ByteStrings.readString(payload, offset + 144), ByteStrings.readString(payload, offset + 192), ByteStrings.readString(payload, offset + 240));
                    } catch (Exception e) {
                        Log.e("BattInfoParser", "Parse error: " + e.getMessage(), e);
                    }
                }
                if (batteryInfo == null) {
                    handler.post(new MidiErrorNotifier(this, 0));
                    return;
                } else {
                    if (this.callback != null) {
                        // The callback receives the full raw SysEx message together with the
                        // parsed packet.
                        handler.post(new CallbackRunner(this, message, batteryInfo, 4));
                        return;
                    }
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Closes the input port, the output port and the device in that order, nulling each field,
     * then posts DispatchRunnable 11. An exception from any close is swallowed and skips every
     * later step, including the notification.
     */
    public final void close() {
        try {
            MidiInputPort midiInputPort = this.inputPort;
            if (midiInputPort != null) {
                midiInputPort.close();
                this.inputPort = null;
            }
            MidiOutputPort midiOutputPort = this.outputPort;
            if (midiOutputPort != null) {
                midiOutputPort.close();
                this.outputPort = null;
            }
            MidiDevice midiDevice = this.device;
            if (midiDevice != null) {
                midiDevice.close();
                this.device = null;
            }
            Wrapper midiCallback = this.callback;
            if (midiCallback != null) {
                this.handler.post(new DispatchRunnable(11, midiCallback));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns whether the message was handed to the input port. The result is the same whether or
     * not a callback is set; the callback only controls the notifications.
     */
    public final boolean sendSysEx(byte[] message) {
        Handler handler = this.handler;
        if (this.inputPort == null) {
            if (this.callback != null) {
                handler.post(new MidiErrorNotifier(this, 2));
                return false;
            }
            return false;
        } else if (message == null || message.length < 2 || (message[0] & 255) != 240 || (message[message.length - 1] & 255) != 247) {
            if (this.callback != null) {
                handler.post(new MidiErrorNotifier(this, 3));
                return false;
            }
            return false;
        } else {
            try {
                // MidiInputPort.send expects a System.nanoTime timestamp, and using the current
                // time asks for immediate delivery.
                long nanoTime = System.nanoTime();
                MidiInputPort midiInputPort = this.inputPort;
                int length = message.length;
                midiInputPort.send(message, 0, length, nanoTime);
                if (this.callback != null) {
                    // Code 4 is the success notice; MidiErrorNotifier turns it into onMessageSent
                    // on the platform channel.
                    handler.post(new MidiErrorNotifier(this, 4));
                    return true;
                }
                return true;
            } catch (IOException e) {
                // An IOException from send is handed to ReplyRunnable 6, and the method returns
                // false.
                if (this.callback != null) {
                    handler.post(new ReplyRunnable(6, this, e));
                    return false;
                }
                return false;
            }
        }
    }
}
