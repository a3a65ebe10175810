/*
 * Subclass that captures TResultData<THomeInfoEntity>, so Gson's TypeToken reports the full
 * generic type. The converter field only holds the creating HomeInfoConverter.
 */
package com.lorvelia.fengshui.network.homeinfo;

import com.lorvelia.fengshui.network.entity.THomeInfoEntity;
import com.lorvelia.fengshui.network.entity.TResultData;

class HomeInfoTypeToken extends com.google.gson.reflect.TypeToken<TResultData<THomeInfoEntity>> {
    final HomeInfoConverter converter;

    HomeInfoTypeToken(HomeInfoConverter c) {
        converter = c;
    }

}
