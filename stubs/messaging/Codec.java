// Stand-in for Flutter's MessageCodec. The messenger stand-in passes plain objects, so a codec
// carries no members that the code calls.
package messaging;

public interface Codec {
}
