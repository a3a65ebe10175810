/*
 * Checks HomeApi's failure paths against the stub server that AppTest starts. The Capture callback
 * records the delivered data or error, and whether the callback ran on the main looper. Results
 * arrive asynchronously, so each test waits with await, which sleeps and idles the main looper
 * until its condition holds.
 */
package com.lorvelia.fengshui.api;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.lorvelia.fengshui.network.NetworkException;
import com.lorvelia.fengshui.network.ResponseCallback;
import com.lorvelia.fengshui.network.entity.THomeInfoResult;
import com.lorvelia.fengshui.network.entity.THomeListResult;
import com.lorvelia.fengshui.network.entity.TResultData;

import org.junit.Test;

import launch.AppTest;

public class ApiTest extends AppTest {

    /** Keeps what a request delivered, and whether it came on the main thread. */
    abstract static class Capture<T> extends ResponseCallback<T> {
        T data;
        NetworkException error;
        boolean onMainThread;

        @Override
        public void onSuccess(T t) {
            data = t;
            // Compares loopers rather than thread objects, so this is true only when the callback
            // runs on the main looper's thread.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onFailure(NetworkException e) {
            error = e;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }
    }

    @Test
    public void aRequestThatFindsNothingListeningFails() throws Exception {
        // With the server stopped before the call, the request has nothing to connect to.
        server.stop();
        Capture<TResultData<THomeListResult>> list = new Capture<TResultData<THomeListResult>>() {};
        new HomeApi().fetchList("5", "1", list);
        await(() -> list.error != null);
        assertNotNull(list.error);
        assertNull(list.data);
        assertTrue(list.onMainThread);
    }

    @Test
    public void aDetailWithMoreParagraphsThanImagesFails() throws Exception {
        Capture<THomeInfoResult> info = new Capture<THomeInfoResult>() {};
        // Only an error may arrive for this entry; data must stay null.
        new HomeApi().fetchInfo("901", info, false);
        await(() -> info.error != null);
        assertNotNull(info.error);
        assertNull(info.data);
    }
}
