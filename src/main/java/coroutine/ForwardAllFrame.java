/*
 * Holds suspension state for StreamOps.forwardAll: a buffer, a queue, a collector, a flag and the
 * label. step stores the resumed value, sets the sign bit of label and re-enters forwardAll with
 * null, null, false and this frame.
 */
package coroutine;

import app.coroutine.Resumable;

import producers.ProducerBuffer;
import producers.ProducerQueue;

import suspension.SuspendFrame;

public final class ForwardAllFrame extends SuspendFrame {
    public ProducerBuffer bState;
    public boolean flag;
    public int label;
    public ProducerQueue qState;
    public ValueCollector function;
    public Object value;

    @Override
    public final Object step(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return StreamOps.forwardAll(null, null, false, this);
    }

    public ForwardAllFrame(Resumable resumable) {
        super(resumable);
    }
}
