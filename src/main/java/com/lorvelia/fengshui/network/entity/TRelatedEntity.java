/*
 * An entry of a detail's xglist: its title and the kid that opens it.
 */
package com.lorvelia.fengshui.network.entity;

public class TRelatedEntity {
    private String kid;
    private String title;

    public String getKid() {
        return kid;
    }

    public String getTitle() {
        return title;
    }
}
