/*
 * Gson fills homeEntities from the page's "result" array; if that field is absent, the list stays
 * null.
 */
package com.lorvelia.fengshui.network.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a category list.
 */
public class THomeListResult {
    @SerializedName("result")
    private List<THomeEntity> homeEntities;

    public List<THomeEntity> getHomeEntities() {
        return homeEntities;
    }
}
