/*
 * Wraps any read, lookup or parse failure from SvgDecoder, so callers handle one checked type;
 * getCause gives the original.
 */
package com.calvizo.svg.exception;

/**
 * Checked exception for an SVG that can't be read or parsed; the cause stays attached.
 */
public class SvgException extends Exception {

    public SvgException(Throwable cause) {
        super(cause);
    }
}
