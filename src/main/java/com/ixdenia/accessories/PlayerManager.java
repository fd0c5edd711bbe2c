/*
 * RecyclerView subclass constructed with a null Context; getSupportedTypes returns a fresh array
 * {0, 2, 3} on each call.
 */
package com.ixdenia.accessories;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class PlayerManager extends RecyclerView {

    protected PlayerManager() {
        super(null);
    }


    public void setMediaObjects(ArrayList<HashMap<String, String>> list) {
    }


    public int[] getSupportedTypes() {
        return new int[]{0, 2, 3};
    }
}
