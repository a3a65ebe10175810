/*
 * Exposes a JsInterface to page scripts under the name "sjb" and turns each sjb.invoke call into a
 * JsAction run. The JSON string's int "type" picks an action from the shared JsActionRegistry, and
 * its "data" object is passed to that action with the given context.
 */
package com.lorvelia.fengshui.f.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {

    private JsActionRegistry actions;
    public JsInterface jsInterface;

    public JsBridge() {
        actions = new JsActionRegistry();
    }

    public void attachToWebView(Context context, WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        jsInterface = new JsInterface(context, actions);
        webView.addJavascriptInterface(jsInterface, "sjb");
        // Replaces the WebView's default user agent with the system "http.agent" property.
        webView.getSettings().setUserAgentString(System.getProperty("http.agent"));
    }

    public class JsInterface {

        private Context context;
        private Handler handler = new Handler(Looper.getMainLooper());
        private JsActionRegistry actions;


        public JsInterface(Context context, JsActionRegistry actions) {
            this.actions = actions;
            this.context = context;

        }


        /**
         * js interface invoke
         *
         * @param data of json type
         */
        @JavascriptInterface
        public void invoke(String data) {
            try {
                Log.e("TAG", "json======================================" + data.toString());
                // For example, '{"type":100,"data":{}}' runs a DownloadAction. Malformed JSON, or
                // a missing or wrongly typed type or data, throws JSONException, which is printed
                // and nothing runs; an unknown type also does nothing.
                JSONObject json = new JSONObject(data);
                JsAction action = actions.getAction(json.getInt("type"));
                if (action != null) {
                    action.execute(context, json.getJSONObject("data"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        @JavascriptInterface
        public void invokes() {

        }


    }


}
