// Stand-in for AndroidX Fragment.AnimationInfo under a merged shrunk-build class (kind 10): the
// three transition slots.
package E1;

public final class AnimationState {
    public final int kind;
    public Object primarySlot;
    public Object secondarySlot;
    public Object tertiarySlot;

    public AnimationState(int kind) {
        this.kind = kind;
    }
}
