/*
 * Eight key types whose stored value matches each ordinal, from 0 through 7.
 */
package garteto;

public enum KeyType {
    KEK(0),
    MAINKEY(1),
    PLAINTEXT(2),
    KEK_SN(3),
    KEK_FIXED(4),
    KEK_DXY_TEST(5),
    KEK_DXY_PRODUCE(6),
    KEK_SM(7);

    int value;

    KeyType(int value) {
        this.value = value;
    }
}
