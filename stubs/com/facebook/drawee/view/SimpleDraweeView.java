package com.facebook.drawee.view;

/**
 * Stand-in for Fresco's SimpleDraweeView (Fresco is not served by Maven). The app only sets the
 * static controller-builder supplier f at start; no layout uses the view.
 */
public class SimpleDraweeView {
    public static Object f;

    private SimpleDraweeView() {
    }
}
