// Stand-in for AndroidX LifecycleRegistry (lifecycle-runtime is served only as an AAR): the events
// handled are kept in order, as an observer would see them.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public final class LifecycleRegistry {
    public final List<Lifecycle.Event> events = new ArrayList<>();

    public void handleLifecycleEvent(Lifecycle.Event event) {
        events.add(event);
    }
}
