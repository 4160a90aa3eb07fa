/*
 * Helpers that build MIDI byte messages, format bytes as hex, and turn Android MidiDeviceInfo
 * objects into names and UBDTDeviceInfo beans. The property readers fall back to fixed placeholder
 * strings when a property is absent or reading it throws, so manufacturer and product come back
 * non-null.
 */
package com.valsadex.ubdtsdk.device;

import android.media.midi.MidiDeviceInfo;

public class Utils {

    public static byte[] buildMidiMessage(int type, int data1, int data2) {
        // Each int keeps only its low 8 bits with no range check; e.g. type 0x190 becomes 0x90.
        byte t = (byte) type;
        byte b1 = (byte) data1;
        byte b2 = (byte) data2;
        return new byte[]{t, b1, b2};
    }


    public static String bytesToHex(byte[] data) {
        if (data == null) return "";
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            // Each byte is masked to 0..255 and printed as two uppercase hex digits plus a space;
            // trim drops the last space, e.g. {0x0A, 0xFF} gives "0A FF".
            sb.append(String.format("%02X ", b & 0xFF));
        }
        return sb.toString().trim();
    }


    public static byte[] buildSysexFromHex(String hex) {
        // All whitespace is removed first, so "7D 01" and "7D01" parse alike; non-hex characters
        // make parseInt throw NumberFormatException.
        String cleaned = hex.trim().replaceAll("\\s+", "");
        if (cleaned.length() % 2 != 0) {
            throw new IllegalArgumentException("十六进制字符串长度必须是偶数");
        }
        // Two extra slots hold 0xF0 and 0xF7 around the parsed bytes; the bytes are not 7-bit
        // encoded, so values above 0x7F pass through, and an empty string yields just F0 F7.
        byte[] data = new byte[(cleaned.length() / 2) + 2];
        data[0] = (byte) 0xF0;
        for (int i = 0; i < (cleaned.length() / 2); i++) {
            String part = cleaned.substring(i * 2, i * 2 + 2);
            int value = Integer.parseInt(part, 16);
            data[i + 1] = (byte) (value & 0xFF);
        }
        data[data.length - 1] = (byte) 0xF7;
        return data;
    }



    public static String getDeviceName(MidiDeviceInfo deviceInfo) {
        try {
            // Any exception, e.g. from a null deviceInfo, is caught and replaced by the
            // placeholder.
            String manufacturer = deviceInfo.getProperties().getString("manufacturer", "未知厂商");
            String product = deviceInfo.getProperties().getString("product", "未知设备");
            return manufacturer + "_" + product;
        } catch (Exception e) {
            return "未知设备";
        }
    }

    public static String getDeviceProduct(MidiDeviceInfo deviceInfo) {
        try {
            String product = deviceInfo.getProperties().getString("product", "未知设备");
            return product;
        } catch (Exception e) {
            return "未知设备";
        }
    }

    public static String getDeviceManufacturer(MidiDeviceInfo deviceInfo) {
        try {
            String manufacturer = deviceInfo.getProperties().getString("manufacturer", "未知厂商");

            return manufacturer;
        } catch (Exception e) {
            return "未知厂商";
        }
    }

    public static  UBDTDeviceInfo converBean(MidiDeviceInfo deviceInfo){
        UBDTDeviceInfo deviceInfo1=new UBDTDeviceInfo();
        deviceInfo1.setManufacturer(getDeviceManufacturer(deviceInfo));
        deviceInfo1.setProduct(getDeviceProduct(deviceInfo));
        // Port counts and type are read without a try, so a null deviceInfo throws here even
        // though the name readers recover.
        deviceInfo1.setInputPorts(deviceInfo.getInputPortCount());
        deviceInfo1.setOutputPorts(deviceInfo.getOutputPortCount());
        deviceInfo1.setType(deviceInfo.getType());
        return  deviceInfo1;
    }
}
