/*
 * Gson type token for reading a JSON object as HashMap<String,Object>.
 */
package app.listeners;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class PaymentNotesTypeToken extends TypeToken<HashMap<String,Object>>
{
    public PaymentNotesTypeToken() {}
}
