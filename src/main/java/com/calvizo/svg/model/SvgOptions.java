package com.calvizo.svg.model;

/**
 * Options for decoding an SVG; null stands for none.
 */
public class SvgOptions {
}
