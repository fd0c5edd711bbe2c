/*
 * Gson type that parses each regiration_fields element into a HashMap of String to Object.
 */
package com.ixdenia.matm;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class RegistrationFieldsTypeToken extends TypeToken<HashMap<String, Object>> {}
