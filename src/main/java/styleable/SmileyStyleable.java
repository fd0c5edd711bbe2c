package styleable;

import com.ixdenia.R;

/**
 * The attributes SmileyRatingView reads, in the order of the indices it reads them by:
 * 0 smiley type, 1 eye colour, 2 face colour, 3 mouth colour, 4 tongue colour.
 */
public final class SmileyStyleable {

    private SmileyStyleable() {
    }

    public static final int[] smileyRatingView = {
            R.attr.smiley_type,
            R.attr.smiley_eye_color,
            R.attr.smiley_face_color,
            R.attr.smiley_mouth_color,
            R.attr.smiley_tongue_color,
    };
}
