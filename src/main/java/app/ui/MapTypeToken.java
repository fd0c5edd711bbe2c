package app.ui;

import java.util.LinkedHashMap;

import app.reflect.TypeToken;

// Type token for a JSON object read as a string-keyed map
class MapTypeToken extends TypeToken<LinkedHashMap<String, Object>>
{
    /**
     * A new instance is made for each parse, and its getType() is passed to Gson.
     */
    public MapTypeToken()
    {
    }
}
