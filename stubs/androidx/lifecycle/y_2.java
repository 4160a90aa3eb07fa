// Stand-in for AndroidX ProcessLifecycleOwner (shrunk-build names): e started counter, f resumed
// counter, g pause sent, h stop sent, j its registry.
package androidx.lifecycle;

public final class y_2 {
    public int e;
    public int f;
    public boolean g = true;
    public boolean h = true;
    public final s_2 j = new s_2();
}
