package to8to.feng_shui.api;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The params of one request. "url" and "requestype" steer the request itself; the others are
 * sent as its query or form, in the order they were added.
 */
public class To8toParameters {

    private Map<String, String> params = new LinkedHashMap<String, String>();

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    public String getParam(String key) {
        return params.get(key);
    }

    public Map<String, String> getParams() {
        return params;
    }
}
