/*
 * Holds resumption state for StreamOps.handleFailure. step stores the resumed value, sets the sign
 * bit of label and re-enters handleFailure with three null arguments and this frame.
 */
package coroutine;

import app.coroutine.Resumable;

import suspension.SuspendFrame;

public final class FailureFrame extends SuspendFrame {
    public Throwable failure;
    public Object input;
    public int label;

    @Override
    public final Object step(Object obj) {
        this.input = obj;
        this.label |= Integer.MIN_VALUE;
        return StreamOps.handleFailure(null, null, null, this);
    }

    public FailureFrame(Resumable resumable) {
        super(resumable);
    }
}
