/*
 * Image view that loads an SVG raw resource asynchronously and shows it as a bitmap.
 */
package com.calvizo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.calvizo.svg.model.SvgOptions;

public class SVGImageView extends ImageView {


    public SVGImageView(Context context) {
        super(context);
    }

    public SVGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public void loadSvg(int pResId) {
        // Null options are passed through to the decoder unchanged.
        this.loadSvg(pResId, null);
    }

    public void loadSvg(int pResId, SvgOptions options) {
        // Each call starts a separate task; AsyncTask requires execute on the UI thread.
        new SvgLoadTask(this, options).execute(pResId);
    }



}
