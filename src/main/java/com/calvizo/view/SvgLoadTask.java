/*
 * Decodes an SVG resource off the UI thread, handing the picture or null to BaseSvgTask for
 * display.
 */
package com.calvizo.view;

import com.calvizo.svg.SvgDecoder;
import com.calvizo.svg.exception.SvgException;
import com.calvizo.svg.model.SvgOptions;
import com.calvizo.svg.model.SvgPicture;
import com.calvizo.e.logging.Logger;

class SvgLoadTask extends BaseSvgTask {

    public SvgLoadTask(SVGImageView view, SvgOptions options) {
        super(view, options);
    }

    protected SvgPicture decodeSvg(Integer... pResId) {
        SvgPicture result = null;
        try {
            // Only the first resource id is used; the view's context supplies the resources.
            result = SvgDecoder.decode(imageView.getContext().getResources(), pResId[0], this.options);
        } catch (SvgException e) {
            // Decoding errors are logged and null is returned, so nothing is displayed.
            Logger.logException(e);
        }
        return result;
    }

    @Override
    protected SvgPicture doInBackground(Integer... params) {
        return decodeSvg(params);
    }
}
