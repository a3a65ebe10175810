/*
 * One image of a detail's "allurl" list, holding only its url.
 */
package com.lorvelia.fengshui.network.entity;

public class TImageEntity {
    private String url;

    public String getUrl() {
        return url;
    }
}
