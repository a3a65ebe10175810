package com.lorvelia.fengshui.network.entity;

/**
 * One text block of a detail and the image shown with it; an empty URL means none.
 */
public class TContentEntity {
    private String content;
    private String imgUrl;

    public TContentEntity(String content, String imgUrl) {
        this.content = content;
        this.imgUrl = imgUrl;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
