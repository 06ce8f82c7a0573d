/*
 * Logging levels ordered from silent to most detailed, with a shared default.
 */
package com.calvizo.e.logging;

public enum LogLevel {
    NONE, ERROR, WARNING, INFO, DEBUG, VERBOSE;

    /**
     * Compares by declaration order, so VERBOSE.atLeast(ERROR) is true and NONE.atLeast(ERROR) is
     * false.
     */
    public boolean atLeast(LogLevel pOther) {
        return this.compareTo(pOther) >= 0;
    }

    public static LogLevel defaultLevel = VERBOSE;
}
