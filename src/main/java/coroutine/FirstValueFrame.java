/*
 * Carries a ValueRef, a ValueHolder and a label across a suspension of StreamOps.firstValue. step
 * saves the resumed value in input, then calls firstValue again with this frame.
 */
package coroutine;

import app.coroutine.Resumable;

import refs.ValueRef;

import state.ValueHolder;

import suspension.SuspendFrame;

public final class FirstValueFrame extends SuspendFrame {
    public ValueRef source;
    public ValueHolder state;
    public Object input;
    public int label;

    @Override
    public final Object step(Object obj) {
        this.input = obj;
        this.label |= Integer.MIN_VALUE;
        return StreamOps.firstValue(null, this);
    }

    public FirstValueFrame(Resumable resumable) {
        super(resumable);
    }
}
