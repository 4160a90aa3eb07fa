/*
 * Saves the locals of a suspended BufferedStream.collectBuffered call. step stores the resumed
 * value in input, sets the sign bit of label and re-enters collectBuffered with a null argument
 * and this frame.
 */
package coroutine;

import producers.ProducerState;

import suspension.SuspendFrame;

public final class BufferedCollectFrame extends SuspendFrame {
    public Object input;
    public int label;
    public ProducerState state;
    public final BufferedStream owner;

    public BufferedCollectFrame(BufferedStream bufferedStream, SuspendFrame completion) {
        super(completion);
        this.owner = bufferedStream;
    }

    @Override
    public final Object step(Object obj) {
        this.input = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, so the low bits of label are kept.
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectBuffered(null, this);
    }
}
