/*
 * An easing curve maps elapsed time t to progress; with EASE_IN_OUT, 0.25 gives about 0.1464 and
 * 0.5 gives 0.5.
 */
package com.calvizo.animation.easing;

/**
 * Easing curves over time 0..1.
 */
public enum Easing {
    /**
     * Slow at both ends and fastest in the middle: half a cosine wave.
     */
    EASE_IN_OUT;

    public float ease(float t) {
        return (float) (1 - Math.cos(Math.PI * t)) / 2;
    }
}
