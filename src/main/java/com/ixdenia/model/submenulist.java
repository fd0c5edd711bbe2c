package com.ixdenia.model;

import java.util.ArrayList;

/**
 * A dashboard sub-menu entry (or a tutorial link of one), as the menu response gives it.
 */
public class submenulist {

    public String strSubMenu;
    public String strDataType;
    public String strSubMenuServiceTag;
    public String strSubMenuType;
    public String url;
    public String type;
    public String strImageSRC;
    public String parentid;
    public String mtype;
    public String page;
    public String checkforvalue;
    public String guidetype;
    public String contenttype;
    public ArrayList<submenulist> tutorialist;
    public String popupimage1;
    public String popupvideo1;
    public String list;

    public submenulist() {
    }

    public submenulist(String strSubMenu, String strDataType, String strSubMenuServiceTag, String url, String type,
            String strImageSRC, String parentid, String mtype, String page, String checkforvalue, String guidetype,
            String contenttype, ArrayList<submenulist> tutorialist, String popupimage1, String popupvideo1) {
        this.strSubMenu = strSubMenu;
        this.strDataType = strDataType;
        this.strSubMenuServiceTag = strSubMenuServiceTag;
        this.strSubMenuType = url;
        this.url = url;
        this.type = type;
        this.strImageSRC = strImageSRC;
        this.parentid = parentid;
        this.mtype = mtype;
        this.page = page;
        this.checkforvalue = checkforvalue;
        this.guidetype = guidetype;
        this.contenttype = contenttype;
        this.tutorialist = tutorialist;
        this.popupimage1 = popupimage1;
        this.popupvideo1 = popupvideo1;
    }

    /** Menu name. */
    public String getStrSubMenu() {
        return strSubMenu;
    }

    /** Menu id. */
    public String getStrDataType() {
        return strDataType;
    }

    public String getStrSubMenuServiceTag() {
        return strSubMenuServiceTag;
    }

    public String getStrSubMenuType() {
        return strSubMenuType;
    }

    public String getStrImageSRC() {
        return strImageSRC;
    }

    public String getImage() {
        return strImageSRC;
    }

    public String getParentid() {
        return parentid;
    }

    public String getMtype() {
        return mtype;
    }

    public String getPage() {
        return page;
    }

    public String getCheckforvalue() {
        return checkforvalue;
    }

    public String getGuidetype() {
        return guidetype;
    }

    public String getContenttype() {
        return contenttype;
    }

    public ArrayList<submenulist> getTutorialist() {
        return tutorialist;
    }

    public String getPopupimage1() {
        return popupimage1;
    }

    public String getPopupvideo1() {
        return popupvideo1;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
