/*
 * Saves the state of a StreamOperator.collectTo call, including its collector, a ChannelCursor and
 * a source operator. step stores the resumed value and calls owner.collectTo with a null collector
 * and this frame.
 */
package coroutine;

import app.coroutine.Resumable;

import channels.ChannelCursor;

import streams.StreamOperator;

import suspension.SuspendFrame;

public final class OperatorCollectFrame extends SuspendFrame {
    public Object value;
    public int label;
    public ValueCollector function;
    public ChannelCursor result;
    public StreamOperator source;
    public final StreamOperator owner;

    public OperatorCollectFrame(StreamOperator streamOperator, Resumable resumable) {
        super(resumable);
        this.owner = streamOperator;
    }

    @Override
    public final Object step(Object obj) {
        this.value = obj;
        // Only the sign bit of label changes; its lower bits are kept.
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectTo(null, this);
    }
}
