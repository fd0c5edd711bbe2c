package garteto;

/**
 * Maps each TransactionFunction ordinal to a fixed case number from 1 to 17, for switching on
 * TransactionFunction. The array is sized to values().length, so any constant not listed here
 * keeps 0.
 */
public final class FuncSwitchMap {
    public static final int[] $SwitchMap$garteto$TradeFunctions$FuncCode = new int[TransactionFunction.values().length];

    static {
        // Each entry has its own try so that a TransactionFunction constant that no longer exists affects
        // only its slot. That access throws NoSuchFieldError, the slot stays 0, and the other
        // entries are still filled. Code that switches on this array must treat 0 as no match.
        try {
            $SwitchMap$garteto$TradeFunctions$FuncCode[TransactionFunction.FUNC_SALE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$garteto$TradeFunctions$FuncCode[TransactionFunction.FUNC_QPBOC.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$garteto$TradeFunctions$FuncCode[TransactionFunction.FUNC_EC_PURCHASE.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$garteto$TradeFunctions$FuncCode[TransactionFunction.FUNC_INSTALMENT.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$garteto$TradeFunctions$FuncCode[TransactionFunction.FUNC_BONUS_ALLIANCE.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$garteto$TradeFunctions$FuncCode[TransactionFunction.FUNC_BONUS_IIS_SALE.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$garteto$TradeFunctions$FuncCode[TransactionFunction.FUNC_PREAUTH.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$garteto$TradeFunctions$FuncCode[TransactionFunction.FUNC_BALANCE.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$garteto$TradeFunctions$FuncCode[TransactionFunction.FUNC_ALLIANCE_BALANCE.ordinal()] = 9;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$garteto$TradeFunctions$FuncCode[TransactionFunction.FUNC_EC_LOAD.ordinal()] = 10;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$garteto$TradeFunctions$FuncCode[TransactionFunction.FUNC_EC_LOAD_CASH.ordinal()] = 11;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$garteto$TradeFunctions$FuncCode[TransactionFunction.FUNC_EC_NOT_BIND_OUT.ordinal()] = 12;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$garteto$TradeFunctions$FuncCode[TransactionFunction.FUNC_EC_NOT_BIND_IN.ordinal()] = 13;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$garteto$TradeFunctions$FuncCode[TransactionFunction.FUNC_EC_VOID_LOAD_CASH.ordinal()] = 14;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$garteto$TradeFunctions$FuncCode[TransactionFunction.FUNC_PBOC_LOG.ordinal()] = 15;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$garteto$TradeFunctions$FuncCode[TransactionFunction.FUNC_LOAD_LOG.ordinal()] = 16;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$garteto$TradeFunctions$FuncCode[TransactionFunction.FUNC_EC_BALANCE.ordinal()] = 17;
        } catch (NoSuchFieldError unused) {
        }
    }
}
