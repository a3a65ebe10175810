package com.lorvelia.fengshui.network.entity;

/**
 * The splash ad: the URL of its image.
 */
public class TIndexImageEntity {
    private String img;

    public String getImg() {
        return img;
    }
}
