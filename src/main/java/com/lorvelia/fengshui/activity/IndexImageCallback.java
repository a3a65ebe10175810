/*
 * Receives the splash-image reply and stores its image address on the activity.
 * IndexAnimationEndListener reads that address when the splash animation ends.
 */
package com.lorvelia.fengshui.activity;

import com.lorvelia.fengshui.network.NetworkException;
import com.lorvelia.fengshui.network.ResponseCallback;
import com.lorvelia.fengshui.network.entity.TIndexImageEntity;
import com.lorvelia.fengshui.network.entity.TIndexResultData;

class IndexImageCallback extends ResponseCallback<TIndexResultData<TIndexImageEntity>> {

    final TIndexActivity activity;

    IndexImageCallback(TIndexActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed request leaves activity.imageUrl as it was, with no message to the user.
     */
    @Override
    public void onFailure(NetworkException exception) {
        // do nothing
    }

    @Override
    public void onSuccess(TIndexResultData<TIndexImageEntity> ret) {
        // A null reply or null data is ignored. A null address from getImg is stored as is and
        // later counts as empty.
        if (ret != null && ret.getData() != null) {
            activity.imageUrl = ret.getData().getImg();
        }
    }
}
