/*
 * A plain mutable holder of numbered string slots plus a list of rows, each row a map from string
 * keys to string values. Every field is public, so code can read and write it directly. The
 * setters only assign, and there are no getters. Every slot stays null until something assigns it.
 */
package com.ixdenia.items;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Declared final, so no subclass can add fields or override the setters.
 */
public final class ItemData {

    public String text2;
    public String text5;
    /**
     * Each element maps string keys to string values. The list is null until setRows or a direct
     * assignment sets it.
     */
    public ArrayList<HashMap<String, String>> rows;
    public String text4;
    public String text1;
    public String text8;
    public String text17;
    public String text3;
    public String text9;
    public String text14;
    public String text13;
    public String text7;
    public String text16;
    public String text15;
    public String text12;
    public String text18;
    public String text20;
    public String text11;
    public String text6;
    public String text19;

    public final void setText12(String text12) {
        this.text12 = text12;
    }

    public final void setText7(String text7) {
        this.text7 = text7;
    }

    public final void setText20(String text20) {
        this.text20 = text20;
    }

    public final void setText6(String text6) {
        this.text6 = text6;
    }

    public final void setText4(String text4) {
        this.text4 = text4;
    }

    public final void setText5(String text5) {
        this.text5 = text5;
    }

    public final void setText15(String text15) {
        this.text15 = text15;
    }

    public final void setText14(String text14) {
        this.text14 = text14;
    }

    public final void setText3(String text3) {
        this.text3 = text3;
    }

    public final void setText18(String text18) {
        this.text18 = text18;
    }

    public final void setText1(String text1) {
        this.text1 = text1;
    }

    public final void setText17(String text17) {
        this.text17 = text17;
    }

    public final void setText13(String text13) {
        this.text13 = text13;
    }

    public final void setText16(String text16) {
        this.text16 = text16;
    }

    public final void setText11(String text11) {
        this.text11 = text11;
    }

    public final void setText8(String text8) {
        this.text8 = text8;
    }

    public final void setText19(String text19) {
        this.text19 = text19;
    }

    public final void setText9(String text9) {
        this.text9 = text9;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list or its maps show up
     * here.
     */
    public final void setRows(ArrayList<HashMap<String, String>> rows) {
        this.rows = rows;
    }
}
