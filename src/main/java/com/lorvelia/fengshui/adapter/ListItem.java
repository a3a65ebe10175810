package com.lorvelia.fengshui.adapter;

import android.content.Context;
import android.view.View;

/**
 * A row of InfoAdapter that makes and binds its own view. Rows of one view type share a layout.
 */
public interface ListItem {

    int getViewType();

    View createView(Context context);

    void bindView(View itemView);
}
