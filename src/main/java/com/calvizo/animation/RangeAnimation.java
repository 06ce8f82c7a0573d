/*
 * A RotateAnimation built only from start and end angles, so it pivots at the view's top-left
 * corner.
 */
package com.calvizo.animation;

import android.view.animation.RotateAnimation;

/**
 * Turns a view through the range of degrees from one value to the other.
 */
public class RangeAnimation extends RotateAnimation {

    public RangeAnimation(float from, float to) {
        super(from, to);
    }
}
