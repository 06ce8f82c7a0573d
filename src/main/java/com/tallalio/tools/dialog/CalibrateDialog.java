/*
 * Shown and dismissed by CompassFragment under the "calibrate" tag, either automatically for
 * readings below high accuracy or from the calibrate menu item.
 */
package com.tallalio.tools.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvizo.view.SVGImageView;
import com.tallalio.tools.R;

/**
 * Dialog that shows the calibration tip drawn from the calibrate SVG; onActivityCreated sets the
 * calibration title through getDialog().
 */
public class CalibrateDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.calibrate_dialog, container);

        SVGImageView imageView = (SVGImageView) view.findViewById(R.id.calibrate_tip_image);
        imageView.loadSvg(R.raw.calibrate);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the fragment is shown through show(), its dialog already exists by this callback,
        // so getDialog() can be called here.
        getDialog().setTitle(R.string.calibrate_tip_title);
    }
}
