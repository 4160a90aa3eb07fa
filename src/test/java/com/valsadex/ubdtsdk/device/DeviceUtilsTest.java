/*
 * Covers byte-level helpers. SysExCodec handles 7-bit packing and SysEx framing. Utils handles hex
 * formatting, hex-to-SysEx parsing, MIDI message building and device naming from MidiDeviceInfo.
 * DeviceMathUtils maps a package name to a factory, a list of device matches and a protocol check.
 */
package com.valsadex.ubdtsdk.device;

import static org.junit.Assert.*;

import android.media.midi.MidiDeviceInfo;
import android.os.Bundle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {
    /**
     * Truncates each int to its low 8 bits, so values such as 0x85 fit a signed byte.
     */
    static byte[] b(int... v) {
        byte[] r = new byte[v.length];
        for (int i = 0; i < v.length; i++) r[i] = (byte) v[i];
        return r;
    }

    @Test
    public void sysExCodec() {
        // Each group of up to seven bytes gets a header byte that collects their top bits. Here
        // 0x85's top bit becomes header 1, its data byte becomes 0x05, and 6 passes through,
        // giving 1, 5, 6.
        assertArrayEquals(b(1, 5, 6), SysExCodec.encode7bit(b(0x85, 6)));
        assertArrayEquals(b(0x85, 6), SysExCodec.decode7bit(b(1, 5, 6)));
        byte[] nine = b(1, 2, 3, 4, 5, 6, 0x87, 0x88, 9);
        byte[] packed = SysExCodec.encode7bit(nine);
        // In the first group only the seventh byte, 0x87, has its top bit, giving header 0x40 (bit
        // 6). The second group's header 1 marks 0x88 as its first byte.
        assertArrayEquals(b(0x40, 1, 2, 3, 4, 5, 6, 7, 1, 8, 9), packed);
        assertArrayEquals(nine, SysExCodec.decode7bit(packed));
        // The payload is 7-bit encoded and framed between 0xF0 and 0xF7. The boolean chooses
        // between a one-byte and a three-byte prefix after 0xF0.
        assertArrayEquals(b(0xF0, 0x7D, 1, 5, 6, 0xF7), SysExCodec.wrapSysEx(b(0x85, 6), true));
        assertArrayEquals(b(0xF0, 0, 0x22, 0x33, 1, 5, 6, 0xF7), SysExCodec.wrapSysEx(b(0x85, 6), false));
        // An empty payload still gets the full frame, and null in gives null out. Encoding null
        // yields an empty array, and a lone header byte decodes to nothing.
        assertArrayEquals(b(0xF0, 0x7D, 0xF7), SysExCodec.wrapSysEx(new byte[0], true));
        assertNull(SysExCodec.wrapSysEx(null, true));
        assertEquals(0, SysExCodec.encode7bit(null).length);
        assertEquals(0, SysExCodec.decode7bit(b(1)).length);
    }

    @Test
    public void utils() {
        // Output is uppercase two-digit hex separated by single spaces, and null gives an empty
        // string.
        assertEquals("0F A0", Utils.bytesToHex(b(0x0F, 0xA0)));
        assertEquals("", Utils.bytesToHex(null));
        // Whitespace, newlines included, is skipped, and the parsed bytes go into the frame
        // without 7-bit encoding. An odd digit count throws.
        assertArrayEquals(b(0xF0, 0x7D, 1, 0xF7), Utils.buildSysexFromHex(" 7D\n 01 "));
        assertThrows(IllegalArgumentException.class, () -> Utils.buildSysexFromHex("7D0"));
        // Each argument is cut to its low byte, so 0x1FF becomes 0xFF.
        assertArrayEquals(b(0x90, 60, 0xFF), Utils.buildMidiMessage(0x90, 60, 0x1FF));
        Bundle props = new Bundle();
        props.putString(MidiDeviceInfo.PROPERTY_MANUFACTURER, "Acme");
        // Only the manufacturer property is set, with 1 input and 2 output ports, so the product
        // falls back to fixed text.
        MidiDeviceInfo info = new MidiDeviceInfo(MidiDeviceInfo.TYPE_USB, 1, 1, 2, new String[1], new String[2],
                props, false, MidiDeviceInfo.PROTOCOL_UNKNOWN);
        // The manufacturer and the fallback product are joined with "_". A null info yields the
        // fallback alone.
        assertEquals("Acme_未知设备", Utils.getDeviceName(info));
        assertEquals("未知设备", Utils.getDeviceName(null));
        UBDTDeviceInfo bean = Utils.converBean(info);
        assertEquals("Acme/未知设备/1/2/" + MidiDeviceInfo.TYPE_USB,
                bean.manufacturer + "/" + bean.product + "/" + bean.inputPorts + "/" + bean.outputPorts + "/" + bean.type);
    }

    /**
     * Flattens a package's matches into "manufacturer/product;" entries, so order and content
     * compare as one string.
     */
    static String names(String pkg) {
        StringBuilder sb = new StringBuilder();
        for (DeviceMathBean m : DeviceMathUtils.getDeviceMatchForPackage(pkg)) sb.append(m.manufacturer).append('/').append(m.product).append(';');
        return sb.toString();
    }

    @Test
    public void deviceMathUtils() {
        assertEquals(DeviceMathUtils.Factory.Valsadex, DeviceMathUtils.getFactoryForPackage("com.zalvatec.powerbank"));
        assertEquals(DeviceMathUtils.Factory.Ugreen, DeviceMathUtils.getFactoryForPackage("com.ugreen.aiot.connect"));
        assertNull(DeviceMathUtils.getFactoryForPackage("other"));
        assertEquals("superbattery/superbattery;iPower Bank/iPower Bank;supercharging/supercharging;", names("com.zalvatec.powerbank"));
        assertEquals("Anker/Charging Device;", names("com.anker.charging"));
        // A null package gets only the first two entries that the powerbank package lists, without
        // its third.
        assertEquals("superbattery/superbattery;iPower Bank/iPower Bank;", names(null));
        assertFalse(DeviceMathUtils.checkProtocol("com.zalvatec.powerbank", "x", "supercharging"));
        assertTrue(DeviceMathUtils.checkProtocol("com.zalvatec.powerbank", "x", "y"));
        assertFalse(DeviceMathUtils.checkProtocol("com.baseus.intelligent", "Baseus Charging Device", null));
        assertFalse(DeviceMathUtils.checkProtocol("com.anker.charging", null, null));
        assertTrue(DeviceMathUtils.checkProtocol("other", "supercharging", null));
    }
}
