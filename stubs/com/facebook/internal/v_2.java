package com.facebook.internal;

import android.util.Patterns;

/**
 * Stands in for an R8 leftover placed in the Facebook SDK's package (not a real SDK class): the
 * booking screens' contact-field check. Callers read c("email", text) as "text is an email
 * address" and c(otherKey, text) as "the field is left empty".
 */
public class v_2 {
    public boolean c(String kind, String text) {
        if (text == null) {
            text = "";
        }
        if ("email".equals(kind)) {
            return Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches();
        }
        return text.trim().length() == 0;
    }
}
