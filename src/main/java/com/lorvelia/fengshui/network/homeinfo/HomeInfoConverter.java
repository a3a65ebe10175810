/*
 * Deserialises a home-info response and flattens it into display rows. parse reads the body
 * through GsonConverter as a TResultData holding a THomeInfoEntity, and toResult builds a
 * THomeInfoResult with the title and an ordered ListItem list. Content rows come first, then
 * related rows unless hideRelated was set in the constructor.
 */
package com.lorvelia.fengshui.network.homeinfo;

import okhttp3.Response;

import com.lorvelia.fengshui.adapter.ListItem;
import com.lorvelia.fengshui.activity.info.ContentItem;
import com.lorvelia.fengshui.activity.info.RelatedItem;
import com.lorvelia.fengshui.network.GsonConverter;
import com.lorvelia.fengshui.network.NetworkException;
import com.lorvelia.fengshui.network.ResponseConverter;
import com.lorvelia.fengshui.network.entity.TContentEntity;
import com.lorvelia.fengshui.network.entity.THomeInfoEntity;
import com.lorvelia.fengshui.network.entity.THomeInfoResult;
import com.lorvelia.fengshui.network.entity.TImageEntity;
import com.lorvelia.fengshui.network.entity.TRelatedEntity;
import com.lorvelia.fengshui.network.entity.TResultData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HomeInfoConverter implements ResponseConverter {
    private boolean hideRelated;

    @Override
    public Object convert(Response response, Type type) throws NetworkException {
        return parse(response, type);
    }

    public HomeInfoConverter(boolean hideRelated) {
        this.hideRelated = hideRelated;
    }

    public THomeInfoResult parse(Response response, Type type) throws NetworkException {
        // The generic type comes from HomeInfoTypeToken so that Gson can build the nested
        // THomeInfoEntity. A null data field makes toResult return null.
        TResultData resultData = (TResultData) new GsonConverter().convert(response, new HomeInfoTypeToken(this).getType());
        return toResult((THomeInfoEntity) resultData.getData());
    }

    public THomeInfoResult toResult(THomeInfoEntity entity) {
        if (entity != null) {
            THomeInfoResult result = new THomeInfoResult();
            result.setTitle(entity.getTitle());
            List<ListItem> viewHolderList = new ArrayList<>();
            List<TRelatedEntity> related = entity.getRelatedEntities();
            List<TImageEntity> imageEntityList = entity.getImageUrls();
            if (entity.getContent() != null) {
                // Example: "a<fengshui>b<fengshui>c" gives a and b with images 0 and 1, then c
                // with an empty url. So getImageUrls needs at least one entry per marker, and
                // split drops trailing empty pieces.
                String[] texts = entity.getContent().split("<fengshui>");
                for (int i = 0; i < texts.length - 1; i ++) {
                    ContentItem contentItem = new ContentItem(new TContentEntity(texts[i], imageEntityList.get(i).getUrl()));
                    viewHolderList.add(contentItem);
                }
                ContentItem lastItem = new ContentItem(new TContentEntity(texts[texts.length - 1], ""));
                viewHolderList.add(lastItem);
            }
            if (!hideRelated) {
                // Related entities must be non-null whenever related rows are shown.
                for (TRelatedEntity entityItem : related) {
                    RelatedItem item = new RelatedItem(entityItem);
                    viewHolderList.add(item);
                }
            }
            result.settViewHolders(viewHolderList);
            return result;
        }
        return null;
    }
}
