package com.lorvelia.fengshui.network.entity;

import java.util.List;

/**
 * One page of search results.
 */
public class TSearchEntity {
    private List<THomeEntity> result;

    public List<THomeEntity> getResult() {
        return result;
    }
}
