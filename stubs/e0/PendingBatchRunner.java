// Stand-in for DefaultItemAnimator's batch runnables (kind 0 moves, 1 changes, 2 additions):
// starts each record's animation, then drops the batch from its list.
package e0;

import java.util.ArrayList;

public final class PendingBatchRunner implements Runnable {
    public final DefaultRowAnimator animator;
    public final ArrayList batch;
    public final int kind;

    public PendingBatchRunner(DefaultRowAnimator animator, ArrayList batch, int kind) {
        this.animator = animator;
        this.batch = batch;
        this.kind = kind;
    }

    @Override
    public void run() {
        animator.running.addAll(batch);
        batch.clear();
        (kind == 0 ? animator.movesList : kind == 1 ? animator.changesList : animator.additionsList).remove(batch);
    }
}
