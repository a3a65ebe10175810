/*
 * Runnable that NetworkClient posts to its main-looper Handler, so a request failure reaches the
 * callback's onFailure on the main thread.
 */
package com.lorvelia.fengshui.network;

class DeliverErrorTask implements Runnable {
    final NetworkClient owner;
    final ResponseCallback callback;
    final NetworkException error;

    DeliverErrorTask(NetworkClient owner, ResponseCallback callback, NetworkException error) {
        this.owner = owner;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        callback.onFailure(error);
    }
}
