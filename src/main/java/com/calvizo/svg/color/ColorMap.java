/*
 * Rewrites colours in SVG text before parsing, keyed by 24-bit RGB value. Mappings are kept in
 * insertion order, and apply makes one pass over the text.
 */
package com.calvizo.svg.color;

import com.calvizo.svg.model.SvgOptions;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Decoding option that swaps colours: every #RRGGBB in the SVG text that has a mapping is
 * replaced by its target. Colours are 0xRRGGBB; case is ignored.
 */
public class ColorMap extends SvgOptions {

    /**
     * Matches '#' followed by six hex digits: in "#ff4444", group 1 is "ff4444". Three-digit forms
     * such as "#fff" never match.
     */
    private static final Pattern HEX_COLOR = Pattern.compile("#([0-9a-fA-F]{6})");

    private final Map<Integer, Integer> mappings = new LinkedHashMap<Integer, Integer>();

    public void addMapping(int fromColor, int toColor) {
        // Alpha bits are masked off, so 0xFF33B5E5 and 0x33B5E5 are the same key. Adding the same
        // source again replaces its earlier target.
        mappings.put(fromColor & 0xFFFFFF, toColor & 0xFFFFFF);
    }

    /**
     * Each colour is looked up once, so a target is never mapped again.
     */
    public String apply(String svg) {
        Matcher matcher = HEX_COLOR.matcher(svg);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            Integer target = mappings.get(Integer.parseInt(matcher.group(1), 16));
            // An unmapped match is written back exactly, case included. A mapped one becomes six
            // uppercase digits, so 0x33B5E5 gives "#33B5E5".
            String color = target == null ? matcher.group() : String.format(Locale.US, "#%06X", target);
            matcher.appendReplacement(result, color);
        }
        matcher.appendTail(result);
        return result.toString();
    }
}
