/*
 * Converts between 8-bit data and the 7-bit-safe form carried inside MIDI System Exclusive
 * messages, and frames encoded payloads between a start byte, a header and an end byte. Each group
 * of up to seven bytes is written as one byte holding their top bits, followed by those bytes with
 * bit 7 cleared; decode7bit reverses this.
 */
package com.valsadex.ubdtsdk.device;

import java.io.ByteArrayOutputStream;

public class SysExCodec {

    public static byte[] decode7bit(byte[] data) {
        if (data == null || data.length == 0) return new byte[0];
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length / 8 * 7);
        for (int i = 0; i < data.length; ) {
            // Bit j of this header belongs to the j-th following byte, and the last group may be
            // shorter than seven; e.g. 0x01 0x05 decodes to 0x85.
            byte msb = data[i++];
            // A lone header byte at the end gives groupLen 0 and produces no output.
            int groupLen = Math.min(7, data.length - i);
            for (int j = 0; j < groupLen; j++) {
                int value = data[i + j];
                int high1 = ((msb >> j) & 0x01) << 7;
                out.write((byte) (value | high1));
            }
            i += groupLen;
        }
        return out.toByteArray();
    }

    /** 将 8bit → 7bit 编码 */
    public static byte[] encode7bit(byte[] data) {
        if (data == null || data.length == 0) return new byte[0];
        ByteArrayOutputStream out = new ByteArrayOutputStream(((data.length + 6) / 7) * 8);
        int i = 0;
        while (i < data.length) {
            int groupLen = Math.min(7, data.length - i);
            byte msb = 0;
            byte[] group = new byte[7];
            int gi = 0;
            for (int j = 0; j < groupLen; j++) {
                int b = data[i + j] & 0xFF;
                int b7 = b & 0x7F;
                int b8 = (b >> 7) & 0x01;
                group[gi++] = (byte) b7;
                // j stays at or below 6, so the header never exceeds 0x7F and is itself 7-bit
                // safe.
                msb |= (b8 << j);
            }
            // The header precedes its group; e.g. 0x85 0x01 encodes to 0x01 0x05 0x01, so output
            // length is length plus ceil(length/7).
            out.write(msb);
            out.write(group, 0, groupLen);
            i += groupLen;
        }
        return out.toByteArray();
    }

    /**
     * 构建 SysEx 消息
     * @param payload 原始数据
     * @param useKorg true: 头为 0x7D，false: 头为 0x00 0x22 0x33
     */
    public static byte[] wrapSysEx(byte[] payload, boolean useKorg) {
        // A null payload gives null, but an empty payload still yields a framed message with an
        // empty body.
        if (payload == null) return null;
        byte[] body = encode7bit(payload);
        if (useKorg) {
            ByteArrayOutputStream out = new ByteArrayOutputStream(body.length + 3);
            // 0xF0 and 0xF7 open and close a SysEx message, and the encoded body keeps every byte
            // in between below 0x80.
            out.write((byte) 0xF0);
            out.write((byte) 0x7D);
            out.write(body, 0, body.length);
            out.write((byte) 0xF7);
            return out.toByteArray();
        } else {
            ByteArrayOutputStream out = new ByteArrayOutputStream(body.length + 5);
            out.write((byte) 0xF0);
            out.write((byte) 0x00);
            out.write((byte) 0x22);
            out.write((byte) 0x33);
            out.write(body, 0, body.length);
            out.write((byte) 0xF7);
            return out.toByteArray();
        }
    }
}
