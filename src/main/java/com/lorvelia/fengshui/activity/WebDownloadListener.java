package com.lorvelia.fengshui.activity;

import com.lorvelia.fengshui.f.FileDownloadListener;

/**
 * Downloads of the in-app browser go to the system, as on the other web pages.
 */
class WebDownloadListener extends FileDownloadListener {

    WebDownloadListener(TWebActivity activity) {
        super(activity);
    }
}
