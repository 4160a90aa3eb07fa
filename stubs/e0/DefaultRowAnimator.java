// Stand-in for AndroidX DefaultItemAnimator: pending item animations, the batches being run, and
// the records whose animation has started.
package e0;

import java.util.ArrayList;

public class DefaultRowAnimator extends RowAnimator {
    public final ArrayList pendingRemovals = new ArrayList();
    public final ArrayList pendingMoves = new ArrayList();
    public final ArrayList pendingChanges = new ArrayList();
    public final ArrayList pendingAdditions = new ArrayList();
    public final ArrayList movesList = new ArrayList();
    public final ArrayList changesList = new ArrayList();
    public final ArrayList additionsList = new ArrayList();
    public final ArrayList running = new ArrayList();
}
