package garteto;

/**
 * Ten slots whose stored index equals each constant's ordinal, 0 through 9.
 */
public enum IndexSlot {
    INDEX0(0),
    INDEX1(1),
    INDEX2(2),
    INDEX3(3),
    INDEX4(4),
    INDEX5(5),
    INDEX6(6),
    INDEX7(7),
    INDEX8(8),
    INDEX9(9);

    int index;

    IndexSlot(int index) {
        this.index = index;
    }
}
