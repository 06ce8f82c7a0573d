// Stand-in for the ad SDK (com.google.ads), which no registry serves; see README.md.
package com.google.ads;

/** Stand-in for the ad SDK's sizes; IAB_MRECT is the 300x250 rectangle that AdDialog asks for. */
public class AdSize {

    public static final AdSize IAB_MRECT = new AdSize(300, 250);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
