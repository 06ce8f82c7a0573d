/*
 * Holds the Picture that SvgDecoder rendered; getPicture returns that same object rather than a
 * copy of its commands.
 */
package com.calvizo.svg.model;

import android.graphics.Picture;

/**
 * A decoded SVG, recorded as a Picture at the document's own size.
 */
public class SvgPicture {

    private final Picture picture;

    public SvgPicture(Picture picture) {
        this.picture = picture;
    }

    public Picture getPicture() {
        return picture;
    }
}
