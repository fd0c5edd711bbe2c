/*
 * Type token naming a list of JsonObjectWrapper elements for deserialization.
 */
package app.ui;

import java.util.ArrayList;

import json.JsonObjectWrapper;
import reflect.TypeToken;

class ContactListTypeToken extends TypeToken<ArrayList<JsonObjectWrapper>> {}
