/*
 * Background task base that turns a decoded SVG picture into a bitmap and shows it in an SVG image
 * view. Subclasses produce the picture in doInBackground; onPostExecute then runs displayPicture
 * on the UI thread, which draws the picture into a new bitmap, sets it on the view and replays any
 * animation attached to it.
 */
package com.calvizo.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.os.AsyncTask;

import com.calvizo.svg.model.SvgOptions;
import com.calvizo.svg.model.SvgPicture;

abstract class BaseSvgTask extends AsyncTask<Integer, Void, SvgPicture> {

    final SVGImageView imageView;
    protected final SvgOptions options;

    public BaseSvgTask(SVGImageView view, SvgOptions options) {
        super();
        this.imageView = view;
        this.options = options;
    }

    protected void displayPicture(SvgPicture result) {
        super.onPostExecute(result);
        // A null result, as SvgLoadTask returns when decoding throws, leaves the view as it was.
        if (result == null) {
            return;
        }

        if (imageView != null) {
            Picture picture = result.getPicture();
            // The bitmap matches the picture's own size; ARGB_8888 keeps transparent areas
            // transparent.
            Bitmap bitmap = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawPicture(picture);
            imageView.setImageBitmap(bitmap);

            // Restarts the animation already attached to the view so it plays over the new image.
            if (imageView.getAnimation() != null)
                imageView.startAnimation(imageView.getAnimation());

        }
    }

    @Override
    protected void onPostExecute(SvgPicture result) {
        displayPicture(result);
    }

}
