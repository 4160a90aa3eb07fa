// Stand-in for AndroidX RecyclerView's FastScroller: its show/hide state (0 hidden, 1 fading in,
// 2 shown, 3 fading out) and its real show/hide ValueAnimator.
package e0;

import android.animation.ValueAnimator;

public final class ScrollbarController {
    public final ValueAnimator showHideAnimator = ValueAnimator.ofFloat(0f, 1f);
    public int animationState;
}
