/*
 * Gson type that parses each onboarding list entry into a HashMap of String keys to Object values.
 */
package com.ixdenia.matm;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class OnboardingListTypeToken extends TypeToken<HashMap<String, Object>> {}
