/*
 * Maps the numeric action types sent from JavaScript to JsAction instances. Each instance is
 * created on its first request and cached in a SparseArray for later calls.
 */
package com.lorvelia.fengshui.f.a;

import android.util.SparseArray;

import com.lorvelia.fengshui.f.b.DownloadAction;

public class JsActionRegistry {

    private SparseArray<JsAction> actions;

    public JsActionRegistry() {
        actions = new SparseArray<>();
    }

    public JsAction getAction(int type) {
        JsAction action = actions.get(type);
        if (action == null) {
            action = createAction(type);
            if (action != null) {
                actions.put(type, action);
            }
        }
        return action;
    }

    private JsAction createAction(int type) {
        JsAction action = null;
        // Only type 100 is known and gives a DownloadAction. Any other type yields null, which is
        // not cached, so later lookups return null again.
        switch (type) {
            case 100:
                action = new DownloadAction();
                break;
        }
        return action;
    }

}
