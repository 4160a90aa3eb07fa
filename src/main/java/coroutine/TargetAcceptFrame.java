/*
 * Saves the state of a TargetCollector.accept call across suspension. step stores the resumed
 * value in input, sets the sign bit of label and re-enters owner.accept with a null value and this
 * frame.
 */
package coroutine;

import app.coroutine.Resumable;

import collectors.TargetCollector;

import suspension.SuspendFrame;

public final class TargetAcceptFrame extends SuspendFrame {
    public TargetCollector source;
    public Object input;
    public int label;
    public Object result;
    public final TargetCollector owner;

    public TargetAcceptFrame(TargetCollector targetCollector, Resumable resumable) {
        super(resumable);
        this.owner = targetCollector;
    }

    @Override
    public final Object step(Object obj) {
        this.input = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.accept(null, this);
    }
}
