/*
 * Checks SvgDecoder against the app's compass SVG resource and against resources that are not SVG.
 * Colours are judged by rendering the decoded Picture into a bitmap and reading its centre pixel.
 * The test therefore relies on the compass drawing's centre being painted in the colour that is
 * mapped.
 */
package com.calvizo.svg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;

import com.calvizo.svg.color.ColorMap;
import com.calvizo.svg.exception.SvgException;
import com.calvizo.svg.model.SvgPicture;
import com.tallalio.tools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SvgDecoderTest {

    private final Resources resources = RuntimeEnvironment.getApplication().getResources();

    /**
     * Draws the picture at its own size. Pixels come back as ARGB, so an opaque colour has 0xFF in
     * its top byte, as in 0xFFFF4444.
     */
    private static int centrePixel(SvgPicture svg) {
        Picture picture = svg.getPicture();
        Bitmap bitmap = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawPicture(picture);
        return bitmap.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
    }

    @Test
    public void colorMapReplacesEachMappedColourOnce() throws SvgException {
        ColorMap colorMap = new ColorMap();
        colorMap.addMapping(0xFF4444, 0x33B5E5);
        // Replacing repeatedly would carry 0xFF4444 on to 0x123456; the second assertion shows the
        // centre stops at 0x33B5E5.
        colorMap.addMapping(0x33B5E5, 0x123456);
        assertEquals(0xffff4444, centrePixel(SvgDecoder.decode(resources, R.raw.compass, null)));
        assertEquals(0xff33b5e5, centrePixel(SvgDecoder.decode(resources, R.raw.compass, colorMap)));
        // The text form of the same rule: lowercase #ff4444 becomes uppercase #33B5E5, and the
        // unmapped #000000 is kept as written.
        assertEquals("<g fill=\"#33B5E5\" stroke=\"#000000\"/>",
                colorMap.apply("<g fill=\"#ff4444\" stroke=\"#000000\"/>"));
    }

    @Test
    public void whatIsNotAnSvgIsRefused() {
        // A layout resource and the id 0, for which no resource exists, both fail, and in both
        // cases only SvgException escapes.
        assertThrows(SvgException.class, () -> SvgDecoder.decode(resources, R.layout.home, null));
        assertThrows(SvgException.class, () -> SvgDecoder.decode(resources, 0, null));
    }
}
