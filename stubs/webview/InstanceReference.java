// Stand-in for the weak reference webview_flutter's PigeonInstanceManager keeps to each instance.
package webview;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class InstanceReference extends WeakReference<Object> {
    public InstanceReference(Object instance, ReferenceQueue<Object> queue) {
        super(instance, queue);
    }
}
