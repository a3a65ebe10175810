/*
 * Wraps another exception and reports that exception's message and stack trace as its own; the
 * wrapped exception must not be null.
 */
package com.lorvelia.fengshui.network;

public class NetworkException  extends Exception {

    private Exception cause;

    public NetworkException(Exception e) {
        this.cause = e;
    }

    @Override
    public String getMessage() {
        return cause.getMessage();
    }

    @Override
    public void printStackTrace() {
        cause.printStackTrace();
    }
}
