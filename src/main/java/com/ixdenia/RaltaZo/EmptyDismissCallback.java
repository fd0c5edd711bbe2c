/*
 * Supplies a dismiss callback whose onDismiss does nothing when called.
 */
package com.ixdenia.RaltaZo;

import callback.DismissCallback;

public final class EmptyDismissCallback implements DismissCallback {

	@Override
	public void onDismiss() {
		// empty body...
	}

}
