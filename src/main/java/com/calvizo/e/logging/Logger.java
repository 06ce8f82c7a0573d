/*
 * Static wrapper over android.util.Log that drops messages below a global level and fills in a
 * default tag. Callers set the tag and level once at startup, and every later call reads those
 * shared static fields. The tag-taking methods filter by level and pick the Log overload; the log*
 * shortcuts route through them using the default tag.
 */
package com.calvizo.e.logging;

import android.util.Log;

/**
 * Static front end over android.util.Log. Calls below the configured level write nothing; the tag
 * defaults to "CalviZo" until setDefaultTag is called.
 */
public class Logger {

    private static String defaultTag = "CalviZo";
    private static String tagSuffix = "";
    private static LogLevel level = LogLevel.VERBOSE;


    public static void setLevel(LogLevel pDebugLevel) {
        // Null is rejected because each filter calls atLeast on this field.
        if (pDebugLevel == null) {
            throw new IllegalArgumentException("pDebugLevel must not be null!");
        }
        Logger.level = pDebugLevel;
    }


    public static void setDefaultTag(String tag){
        Logger.defaultTag = tag;
    }


    public static void error(String tag, String message, Throwable t) {
        // With level WARNING an error is written, since WARNING is declared after ERROR; with NONE
        // nothing is.
        if (Logger.level.atLeast(LogLevel.ERROR)) {
            // A null throwable selects the two-argument overload, so no stack trace is appended.
            if (t == null) {
                Log.e(tag, message);
            } else {
                Log.e(tag, message, t);
            }
        }
    }


    public static void debug(String tag, String message, Throwable t) {
        if (Logger.level.atLeast(LogLevel.DEBUG)) {
            if (t == null) {
                Log.d(tag, message);
            } else {
                Log.d(tag, message, t);
            }
        }
    }

    public static void logError(String message, Throwable t) {
        Logger.error(Logger.defaultTag,message ,t);
    }

    public static void logException(Throwable t) {
        // The default tag is passed as the message text, so the entry shows the tag again followed
        // by the throwable's stack trace.
        Logger.logError(Logger.defaultTag, t);
    }

    public static void logDebug(String message){
        Logger.debug(Logger.defaultTag,message,null);
    }


}
