package app.listeners;

import java.util.LinkedHashMap;

 /**
  * Only carries LinkedHashMap<String, Object> as a type argument; its getType() is passed to the
  * parser.
  */
 class TransactionHistoryTypeToken extends vd.a_2<LinkedHashMap<String, Object>> {
    public TransactionHistoryTypeToken() {}
}
