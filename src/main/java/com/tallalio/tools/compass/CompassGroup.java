/*
 * Stacks two full-size CompassView layers, a dial from the compass SVG and a needle from the
 * needle SVG drawn on top of it. The needle starts hidden. setRotate turns the needle while it is
 * visible and otherwise the dial, so only one layer follows the heading. setShowNeedle also
 * reloads the dial, recolored while the needle shows. CompassFragment applies its settings in
 * onResume and calls setRotate for each heading.
 */
package com.tallalio.tools.compass;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.calvizo.animation.RangeAnimation;
import com.calvizo.svg.color.ColorMap;
import com.tallalio.tools.R;

/**
 * Compass group contains compass image and needle image
 */
public class CompassGroup extends FrameLayout {
    private CompassView compassImage;
    private CompassView needleImage;
    private boolean needleVisible;
    private RangeAnimation rotateAnimation;

    public CompassGroup(Context context) {
        super(context);
        // All three constructors run initViews, so the view has the same children whether it is
        // inflated from XML or built in code.
        initViews();
    }

    public CompassGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CompassGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Create compass and needle views
     */
    private void initViews() {
        compassImage = new CompassView(getContext());
        compassImage.setAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
        compassImage.loadSvg(R.raw.compass);
        needleImage = new CompassView(getContext());
        needleImage.setAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
        needleImage.loadSvg(R.raw.needle);

        addView(compassImage, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The needle is added second, so it is drawn above the dial.
        addView(needleImage, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        rotateAnimation = new RangeAnimation(1.0F, 0.0F);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        needleVisible = false;
        // Because the needle starts GONE, setRotate turns the dial until setShowNeedle(true) is
        // called.
        needleImage.setVisibility(View.GONE);
    }

    /**
     * Reset compass and needle images
     */
    public void stopAnimations() {
        compassImage.reset();
        needleImage.reset();
    }

    /**
     * Set rotation
     *
     * @param rotation Rotation
     */
    public void setRotate(float rotation) {
        // Visibility decides the target. Switching the needle on or off moves rotation from one
        // layer to the other.
        if (needleImage.getVisibility() == View.VISIBLE) {
            needleImage.setRotate(rotation);
        } else {
            compassImage.setRotate(rotation);
        }
    }

    /**
     * Set rotation speed
     *
     * @param rotationSpeed Rotation speed
     */
    public void setRotationSpeed(int rotationSpeed) {
        compassImage.setRotationSpeed(rotationSpeed);
        needleImage.setRotationSpeed(rotationSpeed);
    }

    /**
     * Show or hide needle
     *
     * @param showNeedle True if show needle else hide needle
     */
    public void setShowNeedle(boolean showNeedle) {
        // The method acts only when the requested state differs from the current one. Repeated
        // onResume calls with an unchanged preference therefore don't reload the SVG.
        if ((needleImage.getVisibility() == View.VISIBLE) != showNeedle) {
            needleImage.setVisibility(showNeedle ? View.VISIBLE : View.GONE);
            if (showNeedle) {
                // Recolor the compass image while the needle is shown
                ColorMap svgColorMap = new ColorMap();
                // Two mappings keep colors as they are and two replace other colors with those.
                // The dial is reloaded with this map.
                svgColorMap.addMapping(0x33B5E5, 0x33B5E5);
                svgColorMap.addMapping(0xE2F4FB, 0xE2F4FB);
                svgColorMap.addMapping(0xFF4444, 0x33B5E5);
                svgColorMap.addMapping(0xFFE4E4, 0xE2F4FB);

                compassImage.loadSvg(R.raw.compass, svgColorMap);
            } else {
                // Hiding the needle reloads the dial SVG without a color map.
                compassImage.loadSvg(R.raw.compass);
            }
        }
    }

}
