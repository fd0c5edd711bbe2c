package com.ixdenia.model;

import android.content.Context;

/**
 * The tutorial popup of a screen, made with the screen it shows over. The screens open the
 * tutorial itself through DashboardHelper, so this only keeps the screen.
 */
public class TutorialPopup {

    public final Context context;

    public TutorialPopup(Context context) {
        this.context = context;
    }
}
