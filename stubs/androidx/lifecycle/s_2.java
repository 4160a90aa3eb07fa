// Stand-in for AndroidX LifecycleRegistry (shrunk-build name): e(event) is handleLifecycleEvent;
// the events handled are kept in order, as an observer would see them.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public final class s_2 {
    public final List<j_2> events = new ArrayList<>();

    public void e(j_2 event) {
        events.add(event);
    }
}
