/*
 * Holds query parameters and a utf-8 encoding. The constructor's map is kept, not copied, and
 * addParam returns this for chaining, with a repeated key replacing the earlier value.
 */
package com.lorvelia.fengshui.network;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {
    private String encoding = "utf-8";
    private Map<String, String> params;


    public RequestParams(Map<String, String> mParams) {
        params = mParams;
    }

    public RequestParams() {
        this(new HashMap<String, String>());
    }

    public RequestParams addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public String getEncoding() {
        return encoding;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
