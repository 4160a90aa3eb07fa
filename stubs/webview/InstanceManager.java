// Stand-in for webview_flutter's PigeonInstanceManager: instances by identifier, weakly and
// strongly held; every clearInterval ms releaseTask (DispatchRunnable kind 4) drains the
// references the garbage collector queued and tells Dart to drop them.
package webview;

import android.os.Handler;
import android.os.Looper;

import bridge.FinalizationHolder;
import connectivity.plugin.DispatchRunnable;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;

public final class InstanceManager {
    public final HashMap<InstanceReference, Long> identifiers = new HashMap<>();
    public final HashMap<Long, InstanceReference> weakInstances = new HashMap<>();
    public final HashMap<Long, Object> strongInstances = new HashMap<>();
    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable releaseTask = new DispatchRunnable(4, this);
    public final long clearInterval = 3000;
    public final FinalizationHolder finalizationHolder;
    public boolean stopped;

    public InstanceManager(FinalizationHolder finalizationHolder) {
        this.finalizationHolder = finalizationHolder;
        handler.postDelayed(releaseTask, clearInterval);
    }

    public boolean containsInstance(Object instance) {
        for (InstanceReference reference : weakInstances.values()) {
            if (reference.get() == instance) return true;
        }
        return false;
    }
}
