/*
 * Runs each request on a shared pool of three threads. buildRequest turns the params into a GET
 * with a query or a POST with a form; the shared client executes it synchronously, and the body is
 * parsed as a JSONObject. The result, or any exception, is posted to the main looper. Both
 * callbacks therefore run on the main thread and carry the caller's requestype tag.
 */
package to8to.feng_shui.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the request off the main thread and answers on it: onComplete with the body as a
 * JSONObject, or onException for any failure, each with the caller's tag.
 */
public class To8toRequestInterfaceImp implements To8toRequestInterface {

    private static final OkHttpClient client = new OkHttpClient();
    /**
     * At most three requests run at once; later ones wait in the pool's queue.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void dorequest(final To8toParameters parames, final To8toResponseListener responseListener, Context mContext, final int requestype) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = client.newCall(buildRequest(parames)).execute();
                    // A body that is not a JSON object throws here and is reported through
                    // onException.
                    final JSONObject json = new JSONObject(response.body().string());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            responseListener.onComplete(json, requestype);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            responseListener.onException(e, requestype);
                        }
                    });
                }
            }
        });
    }

    private Request buildRequest(To8toParameters parames) {
        // A missing requestype compares unequal, so the request becomes a GET.
        boolean post = REQUESTBYPOST.equals(parames.getParam(REQUESTYPE));
        // A malformed url throws, and the catch in dorequest reports it through onException.
        HttpUrl.Builder url = HttpUrl.get(parames.getParam("url")).newBuilder();
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : parames.getParams().entrySet()) {
            if (param.getKey().equals("url") || param.getKey().equals(REQUESTYPE)) {
                continue;
            }
            // A null value is sent as empty, so a null kid gives kid= in the query or form.
            String value = param.getValue() == null ? "" : param.getValue();
            if (post) {
                form.add(param.getKey(), value);
            } else {
                url.addQueryParameter(param.getKey(), value);
            }
        }
        Request.Builder request = new Request.Builder().url(url.build());
        return post ? request.post(form.build()).build() : request.get().build();
    }
}
