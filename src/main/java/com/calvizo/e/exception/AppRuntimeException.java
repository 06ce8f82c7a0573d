/*
 * Unchecked exception that carries an optional message and no cause.
 */
package com.calvizo.e.exception;

public class AppRuntimeException extends RuntimeException {

    public AppRuntimeException() {
        super();
    }

    public AppRuntimeException(String message) {
        super(message);
    }


}
