package com.lorvelia.fengshui.network.entity;

/**
 * One banner of the home screen: the URL of its image.
 */
public class THomeImageEntity {
    private String img;

    public String getImg() {
        return img;
    }
}
