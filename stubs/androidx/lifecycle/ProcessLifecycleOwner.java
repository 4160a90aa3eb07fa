// Stand-in for AndroidX ProcessLifecycleOwner (lifecycle-process is served only as an AAR): its
// started and resumed activity counters, whether pause and stop were sent, and its registry.
package androidx.lifecycle;

public final class ProcessLifecycleOwner {
    public int startedCounter;
    public int resumedCounter;
    public boolean pauseSent = true;
    public boolean stopSent = true;
    public final LifecycleRegistry registry = new LifecycleRegistry();
}
