/*
 * A native operation that page JavaScript triggers with a JSON payload.
 */
package com.lorvelia.fengshui.f.a;

import android.content.Context;

import org.json.JSONObject;

public interface JsAction {

    void execute(Context context, JSONObject data);

}
