package com.lorvelia.fengshui.network.entity;

import com.lorvelia.fengshui.adapter.ListItem;

import java.util.List;

/**
 * A converted detail: its title and the rows the detail list shows.
 */
public class THomeInfoResult {
    private String title;
    private List<ListItem> tViewHolders;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ListItem> gettViewHolders() {
        return tViewHolders;
    }

    public void settViewHolders(List<ListItem> tViewHolders) {
        this.tViewHolders = tViewHolders;
    }
}
