/*
 * Contract for running a request with parameters, a result listener, a Context and an int request
 * type, plus string keys naming the get and post methods.
 */
package to8to.feng_shui.api;

import android.content.Context;

/**
 * @Description: 请求数据
 */
public interface To8toRequestInterface {

    String REQUESTYPE = "requestype";

    String REQUESTBYGET = "get";

    String REQUESTBYPOST = "post";

    void dorequest(To8toParameters parames,To8toResponseListener responseListener, Context mContext, int requestype);
}
