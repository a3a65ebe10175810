/*
 * Runnable posted to the main-looper Handler that hands a converted response to the callback's
 * onSuccess on the main thread.
 */
package com.lorvelia.fengshui.network;

class DeliverSuccessTask implements Runnable {
    final NetworkClient owner;
    final ResponseCallback callback;
    final Object data;

    DeliverSuccessTask(NetworkClient owner, ResponseCallback callback, Object data) {
        this.owner = owner;
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void run() {
        callback.onSuccess(data);
    }
}
