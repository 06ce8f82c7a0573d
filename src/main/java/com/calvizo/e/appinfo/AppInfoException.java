/*
 * Checked exception that wraps a package lookup failure, or carries nothing.
 */
package com.calvizo.e.appinfo;

public class AppInfoException extends Exception {

    public AppInfoException() {
        super();
    }

    public AppInfoException(Throwable cause) {
        super(cause);
    }


}
