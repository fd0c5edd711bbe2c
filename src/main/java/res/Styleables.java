package res;

import com.ixdenia.R;

/** Attribute sets read with obtainStyledAttributes; index 0 is the first attribute. */
public final class Styleables {

    private Styleables() {
    }

    /** CollapsingImageBehaviour's layout attribute: the id of the view it collapses onto. */
    public static final int[] collapsingImageBehaviour = { R.attr.collapsedTarget };
}
