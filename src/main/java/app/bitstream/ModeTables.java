package app.bitstream;

import java.util.Arrays;

/**
 * The encoder's mode tables: 0 upper, 1 lower, 2 digit, 3 mixed, 4 punct. A LATCHES entry holds
 * the bit count in its high 16 bits and the codes in its low 16 bits; SHIFTS holds the shift
 * code from one mode into another, -1 where there is none.
 */
public final class ModeTables {
    public static final String[] NAMES = {"UPPER", "LOWER", "DIGIT", "MIXED", "PUNCT"};

    public static final int[][] LATCHES = {
            {0, (5 << 16) + 28, (5 << 16) + 30, (5 << 16) + 29, (10 << 16) + (29 << 5) + 30},
            {(9 << 16) + (30 << 4) + 14, 0, (5 << 16) + 30, (5 << 16) + 29, (10 << 16) + (29 << 5) + 30},
            {(4 << 16) + 14, (9 << 16) + (14 << 5) + 28, 0, (9 << 16) + (14 << 5) + 29,
                    (14 << 16) + (14 << 10) + (29 << 5) + 30},
            {(5 << 16) + 29, (5 << 16) + 28, (10 << 16) + (29 << 5) + 30, 0, (5 << 16) + 30},
            {(5 << 16) + 31, (10 << 16) + (31 << 5) + 28, (10 << 16) + (31 << 5) + 30,
                    (10 << 16) + (31 << 5) + 29, 0},
    };

    public static final int[][] SHIFTS = new int[5][5];

    static {
        for (int[] row : SHIFTS) {
            Arrays.fill(row, -1);
        }
        SHIFTS[0][4] = 0;
        SHIFTS[1][4] = 0;
        SHIFTS[1][0] = 28;
        SHIFTS[3][4] = 0;
        SHIFTS[2][4] = 0;
        SHIFTS[2][0] = 15;
    }

    private ModeTables() {
    }
}
