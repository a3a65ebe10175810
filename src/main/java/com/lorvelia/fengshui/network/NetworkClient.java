/*
 * Process-wide HTTP client that runs requests on a pool of three threads and reports each result
 * on the main thread. post and postWithConverter put the RequestParams into the URL query and
 * queue a RequestTask. The task executes the call with OkHttp, converts the response to the
 * callback's result type, and posts a success or error task to the main-looper Handler.
 */
package com.lorvelia.fengshui.network;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NetworkClient {
    private OkHttpClient client;
    private ExecutorService executor;
    /**
     * Created eagerly when the class loads; getInstance returns it until shutdown sets it to null.
     */
    private static NetworkClient instance = new NetworkClient();
    public static final MediaType FORM_CONTENT_TYPE = MediaType.parse("application/x-www-form-urlencoded");
    private Handler mainHandler;

    private NetworkClient() {
        this.client = new OkHttpClient();
        this.executor = Executors.newFixedThreadPool(3);
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public static NetworkClient getInstance() {
        return instance;
    }

    public <T> void post(String url, RequestParams body, ResponseCallback<T> callback) {
        postWithConverter(url, body, new GsonConverter<T>(), callback);
    }

    public <T> void postWithConverter(String url, RequestParams body, ResponseConverter converter, ResponseCallback<T> callback) {


        // Builds a GET request that carries the params only in the query string. The method
        // returns at once, and the callback runs later on the main thread.
        url = appendParams(url, body);
        Request request = new Request.Builder().url(url)
                .get()
                .build();

        executor.submit(new RequestTask<T>(converter, request, callback));
    }

    public void shutdown() {
        // shutdownNow interrupts running requests and drops queued ones; after this, getInstance
        // returns null.
        executor.shutdownNow();
        instance = null;
    }

    private String appendParams(String url, RequestParams body) {
        if (body != null && body.getParams().size() != 0) {
            if (url.contains("?")) {
                if (url.endsWith("&")) {
                    url = url + encodeParams(body.getParams(), body.getEncoding());
                } else {
                    url = url + "&" + encodeParams(body.getParams(), body.getEncoding());
                }
            } else {
                url = url + "?" + encodeParams(body.getParams(), body.getEncoding());
            }
        }
        return url;
    }

    /**
     * Each pair is URL-encoded and followed by '&', so the result always ends in '&', and a null
     * value becomes empty; for example, {b=null} gives "b=&". Pairs follow the map's iteration
     * order, and an unsupported encoding becomes a RuntimeException.
     */
    private String encodeParams(Map<String, String> params, String encoding) {
        StringBuilder encodedParams = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                encodedParams.append(URLEncoder.encode(entry.getKey(), encoding));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), encoding));
                encodedParams.append('&');
            }
            return encodedParams.toString();
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Encoding not supported: " + encoding, uee);
        }
    }

    private <T> void deliverSuccess(final T obj, final ResponseCallback<T> callback) {
        mainHandler.post(new DeliverSuccessTask(this, callback, obj));
    }

    private void deliverError(final NetworkException error, final ResponseCallback<?> callback) {
        mainHandler.post(new DeliverErrorTask(this, callback, error));
    }


    private class RequestTask<T> implements Runnable {

        private Request request;

        private ResponseCallback<T> callback;

        private ResponseConverter<T> converter;

        public RequestTask( ResponseConverter<T> converter, Request request, ResponseCallback<T> callback) {
            this.request = request;
            this.converter = converter;
            this.callback = callback;
        }

        @Override
        public void run() {
            // An IOException from the call, a NetworkException from the converter or any
            // RuntimeException, including a ClassCastException from getResultType, is posted to
            // onFailure.
            try {
                Response response = client.newCall(request).execute();
                T result = converter.convert(response, callback.getResultType());

                deliverSuccess(result, callback);
            } catch (IOException e) {
                deliverError(new NetworkException( e), callback);
            } catch (NetworkException e) {
                deliverError(e, callback);
            } catch (RuntimeException e) {
                deliverError(new NetworkException(e), callback);
            }
        }
    }
}
