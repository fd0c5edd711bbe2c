package com.ralvario.finosdk.helpers;

/**
 * What the card screen gives the EMV completion: the tags of the reader's trash log to read back.
 */
public interface TransactionCallback {

	byte[] getTrashLogTags();
}
