/*
 * Keeps a TargetCollector and the label across a suspension of StreamOperator.collectTo. step
 * stores the resumed value, sets the sign bit of label and re-enters owner.collectTo with a null
 * collector and this frame.
 */
package coroutine;

import app.coroutine.Resumable;

import collectors.TargetCollector;

import streams.StreamOperator;

import suspension.SuspendFrame;

public final class OperatorRelayFrame extends SuspendFrame {
    public TargetCollector source;
    public Object value;
    public int label;
    public final StreamOperator owner;

    public OperatorRelayFrame(StreamOperator streamOperator, Resumable resumable) {
        super(resumable);
        this.owner = streamOperator;
    }

    @Override
    public final Object step(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectTo(null, this);
    }
}
