package com.lorvelia.fengshui.network.entity;

/**
 * One entry of a list: what a row shows, and the kid that opens its detail.
 */
public class THomeEntity {
    private String kid;
    private String title;
    private String puttime;
    private String image;
    private String viewnum;

    public String getKid() {
        return kid;
    }

    public String getTitle() {
        return title;
    }

    public String getPuttime() {
        return puttime;
    }

    public String getImage() {
        return image;
    }

    public String getViewnum() {
        return viewnum;
    }
}
