package app.listeners;

import com.ixdenia.model.submenulist;

import java.util.ArrayList;

/**
 * Its superclass declaration carries the generic type ArrayList<submenulist>.
 */
class SubmenuListTypeToken extends vd.a_2<ArrayList<submenulist>> {
  SubmenuListTypeToken() {
  }
}
