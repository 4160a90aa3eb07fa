/*
 * Keeps the state of a suspended ChainedStream.collectTo call. step stores the resumed value in
 * value rather than input, sets the sign bit of label and re-enters collectTo with a null
 * collector and this frame.
 */
package coroutine;

import app.coroutine.Resumable;

import suspension.SuspendFrame;

public final class ChainedCollectFrame extends SuspendFrame {
    public Object input;
    public int label;
    public ValueCollector function;
    public Object value;
    public final ChainedStream owner;

    public ChainedCollectFrame(ChainedStream chainedStream, Resumable resumable) {
        super(resumable);
        this.owner = chainedStream;
    }

    @Override
    public final Object step(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectTo(null, this);
    }
}
