/*
 * Deferred scroll for a YearPicker list: it places the row at position flush with the top, because
 * offset is always 0, and then requests a new layout.
 */
package com.rey.material.widget;

public final class YearScrollRunnable implements Runnable {
    public final int offset;
    public final YearPicker picker;
    public final int position;

    public YearScrollRunnable(YearPicker yearPicker, int i) {
        this.picker = yearPicker;
        this.position = i;
        this.offset = 0;
    }

    @Override
    public final void run() {
        this.picker.setSelectionFromTop(this.position, this.offset);
        this.picker.requestLayout();
    }
}
