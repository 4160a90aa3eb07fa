/*
 * Saves the state of a SourceCollector.accept call across suspension. step stores the resumed
 * value in input, sets the sign bit of label and re-enters owner.accept with a null value and this
 * frame.
 */
package coroutine;

import app.coroutine.Resumable;

import collectors.SourceCollector;

import suspension.SuspendFrame;

public final class SourceAcceptFrame extends SuspendFrame {
    public SourceCollector source;
    public Object result;
    public Object input;
    public int label;
    public final SourceCollector owner;

    public SourceAcceptFrame(SourceCollector sourceCollector, Resumable resumable) {
        super(resumable);
        this.owner = sourceCollector;
    }

    @Override
    public final Object step(Object obj) {
        this.input = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.accept(null, this);
    }
}
