package com.ixdenia.matm;

import java.util.HashMap;

import vd.a_2;

/**
 * Type passed to the converter so each onboarding list row becomes a string-keyed map.
 */
class OnboardingListTypeToken extends a_2<HashMap<String, Object>> {}
