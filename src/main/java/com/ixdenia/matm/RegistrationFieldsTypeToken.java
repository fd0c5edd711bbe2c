package com.ixdenia.matm;

import java.util.HashMap;

import vd.a_2;

/**
 * Type passed to the converter so each registration field becomes a string-keyed map.
 */
class RegistrationFieldsTypeToken extends a_2<HashMap<String, Object>> {}
