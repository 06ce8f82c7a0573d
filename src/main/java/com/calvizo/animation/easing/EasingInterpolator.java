/*
 * Adapts an Easing curve to Android's Interpolator, so an animation's elapsed fraction passes
 * through the curve unchanged in meaning: 0.25 becomes about 0.1464.
 */
package com.calvizo.animation.easing;

import android.view.animation.Interpolator;

/**
 * An animation interpolator that follows an easing curve.
 */
public class EasingInterpolator implements Interpolator {

    private final Easing easing;

    public EasingInterpolator(Easing easing) {
        this.easing = easing;
    }

    @Override
    public float getInterpolation(float input) {
        return easing.ease(input);
    }
}
