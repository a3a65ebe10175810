package com.lorvelia.fengshui.network.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The detail of one entry. The content holds one "<fengshui>" marker per image URL.
 */
public class THomeInfoEntity {
    private String title;
    private String content;
    @SerializedName("allurl")
    private List<TImageEntity> imageUrls;
    @SerializedName("xglist")
    private List<TRelatedEntity> relatedEntities;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<TImageEntity> getImageUrls() {
        return imageUrls;
    }

    public List<TRelatedEntity> getRelatedEntities() {
        return relatedEntities;
    }
}
