package com.sysatia.knamatrimony.model;

/**
 * One entry of the drawer: a group (with or without children) or a child row.
 */
public class MenuModel {
    public String menuName, url;
    public boolean hasChildren, isGroup;
    public int iconRes;

    public MenuModel(String menuName, boolean isGroup, boolean hasChildren, String url, int iconRes) {
        this.menuName = menuName;
        this.url = url;
        this.isGroup = isGroup;
        this.hasChildren = hasChildren;
        this.iconRes = iconRes;
    }
}
