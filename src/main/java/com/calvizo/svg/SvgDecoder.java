/*
 * Turns a raw SVG resource into a Picture in three steps. It reads the whole resource as UTF-8
 * text, lets a ColorMap rewrite colours in that text, then parses and renders the result with
 * AndroidSVG. Any read, lookup or parse failure surfaces as one checked SvgException with the
 * original cause attached.
 */
package com.calvizo.svg;

import android.content.res.Resources;
import android.graphics.Picture;

import com.calvizo.svg.color.ColorMap;
import com.calvizo.svg.exception.SvgException;
import com.calvizo.svg.model.SvgOptions;
import com.calvizo.svg.model.SvgPicture;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads an SVG from a raw resource, applies the options and renders it with AndroidSVG.
 */
public class SvgDecoder {

    public static SvgPicture decode(Resources resources, int rawId, SvgOptions options) throws SvgException {
        try {
            String svg = readText(resources.openRawResource(rawId));
            // Only ColorMap options change anything; null or any other SvgOptions leaves the text
            // as read.
            if (options instanceof ColorMap) {
                svg = ((ColorMap) options).apply(svg);
            }
            Picture picture = SVG.getFromString(svg).renderToPicture();
            return new SvgPicture(picture);
        } catch (IOException | SVGParseException | Resources.NotFoundException e) {
            throw new SvgException(e);
        }
    }

    private static String readText(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            // The resource stream is closed on every path, including a failed read.
            in.close();
        }
    }
}
