package colors;

import java.util.Random;

/**
 * Background colours for the letter tiles of names (stored as the "bgcolor" string of a row and
 * read back with Integer.parseInt). Each call picks one of the palette's colours at random.
 */
public final class ColorPalette {
    private static final int[] COLORS = {
            0xFFE57373, 0xFFF06292, 0xFFBA68C8, 0xFF9575CD, 0xFF7986CB, 0xFF64B5F6, 0xFF4FC3F7, 0xFF4DD0E1,
            0xFF4DB6AC, 0xFF81C784, 0xFFAED581, 0xFFFF8A65, 0xFFD4E157, 0xFFFFD54F, 0xFFFFB74D, 0xFFA1887F
    };
    private static final Random RANDOM = new Random();

    private ColorPalette() {
    }

    public static int randomColor() {
        return COLORS[RANDOM.nextInt(COLORS.length)];
    }

    public static int pickColor() {
        return randomColor();
    }

    public static int nextColor() {
        return randomColor();
    }

    public static int getColor() {
        return randomColor();
    }
}
