/*
 * Keeps the view whose alpha an animator changes, and holds no other state.
 */
package unnamed;

import android.view.View;

/**
 * Fades a view: its alpha follows an animator (AlphaUpdateListener).
 */
public class FadeAnimator {
    public final View target;

    public FadeAnimator(View target) {
        this.target = target;
    }
}
