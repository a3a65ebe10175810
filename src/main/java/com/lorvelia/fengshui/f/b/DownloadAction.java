/*
 * Opens a fixed URL with ACTION_VIEW in whichever app handles it. The JavaScript data payload is
 * not read.
 */
package com.lorvelia.fengshui.f.b;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvelia.fengshui.f.a.JsAction;

import org.json.JSONObject;

public class DownloadAction implements JsAction {


    @Override
    public void execute(Context context, JSONObject data) {
        Uri uri = Uri.parse("http://119.147.33.16/imtt.dd.qq.com/16891/FDB7198E7F67BCA607D59CCD68276882.apk?mkey=57b3f1fc98aa1acf&f=d588&c=0&fsname=com.lorvelia.housekeeper_3.9.3_26.apk&csr=4d5s&p=.apk");
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

}
