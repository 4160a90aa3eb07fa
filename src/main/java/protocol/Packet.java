package protocol;

/**
 * One decoded SysEx packet: its type byte and its payload.
 */
public final class Packet {
    public final byte type;
    public final byte[] payload;

    public Packet(byte type, byte[] payload) {
        this.type = type;
        this.payload = payload;
    }
}
