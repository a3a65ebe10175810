/*
 * Callbacks for a request's outcome, either parsed JSON or an exception, each tagged with the
 * request type.
 */
package to8to.feng_shui.api;

import org.json.JSONObject;

/**
 * @Description: 接口
 */
public interface To8toResponseListener {

    void onComplete(JSONObject json, int requestype);

    void onException(Exception e, int requesttype);
}
