/*
 * Holds a SharedStream collection's state across suspension: a subscriber slot, a collector, a job
 * handle, two saved values and the label. step saves the resumed value and re-enters
 * owner.collectTo with this frame.
 */
package coroutine;

import app.coroutine.Resumable;

import jobs.JobHandle;

import markers.SuspendMarker;

import suspension.SuspendFrame;

public final class SharedCollectFrame extends SuspendFrame {
    public SubscriberSlot step;
    public Object input;
    public Object value;
    public int label;
    public ValueCollector function;
    public JobHandle result;
    public SharedStream state;
    public final SharedStream owner;

    public SharedCollectFrame(SharedStream sharedStream, Resumable resumable) {
        super(resumable);
        this.owner = sharedStream;
    }

    @Override
    public final Object step(Object obj) {
        this.input = obj;
        this.label |= Integer.MIN_VALUE;
        // The result of collectTo is discarded; the caller of step always receives
        // COROUTINE_SUSPENDED.
        this.owner.collectTo(null, this);
        SuspendMarker marker = SuspendMarker.COROUTINE_SUSPENDED;
        return marker;
    }
}
