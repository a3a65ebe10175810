package com.lorvelia.fengshui.network.entity;

/**
 * The app-url info: a recommended app to prompt for. status 1 is a valid answer, flag 1 an app
 * download, and infoid tells one prompt from the next.
 */
public class TDownInfo {
    private int status;
    private String infoid;
    private int flag;
    private String url;
    private String title;
    private String resume;
    private String contents;

    public int getStatus() {
        return status;
    }

    public String getInfoid() {
        return infoid;
    }

    public int getFlag() {
        return flag;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getResume() {
        return resume;
    }

    public String getContents() {
        return contents;
    }
}
