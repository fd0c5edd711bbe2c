package com.ralvario.finosdk.helpers.pos;

/**
 * Text of a reader error for the log: type 2 is an EMV kernel code, other types device codes.
 */
public class ErrorMessageResolver {
    private static ErrorMessageResolver instance;

    public static synchronized ErrorMessageResolver getInstance() {
        if (instance == null) {
            instance = new ErrorMessageResolver();
        }
        return instance;
    }

    public String getMessage(String code, int type) {
        return (type == 2 ? "EMV error " : "Device error ") + code;
    }
}
