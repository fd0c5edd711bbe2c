/*
 * Captures the generic type ArrayList of DetailItem through TypeToken subclassing.
 */
package app.beneficiary;

import java.util.ArrayList;

import com.ixdenia.model.DetailItem;

import reflect.TypeToken;

class CategoryListTypeToken extends TypeToken<ArrayList<DetailItem>> { }
