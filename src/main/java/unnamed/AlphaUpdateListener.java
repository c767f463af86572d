/*
 * Copies each animated float from a ValueAnimator into the alpha of the owning FadeAnimator's
 * target on every frame.
 */
package unnamed;

import android.animation.ValueAnimator;

public class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FadeAnimator owner;

    public AlphaUpdateListener(final FadeAnimator owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator it) {
        final var value = (float) it.getAnimatedValue();
        owner.target.setAlpha(value);
    }
}
