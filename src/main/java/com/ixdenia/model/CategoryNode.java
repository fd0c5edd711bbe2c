/*
 * Tree node: a keyed entry whose children list holds nested nodes.
 */
package com.ixdenia.model;

import java.util.ArrayList;

public final class CategoryNode {
    public String key, label, value, hint;
    public ArrayList<CategoryNode> children;
}
