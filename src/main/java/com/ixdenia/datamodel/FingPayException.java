/*
 * An exception carrying a display text and a detail text, both settable after construction.
 */
package com.ixdenia.datamodel;

public class FingPayException extends Exception {
	private static final long serialVersionUID = 1L;
	String displayMsg;
	String detailedMsg;

	/**
	 * The implicit super() leaves getMessage null, so neither text appears there.
	 */
	public FingPayException(String displayMsg, String detailedMsg) {

		this.displayMsg = displayMsg;
		this.detailedMsg = detailedMsg;
	}

	public String getDetailedMsg() {
		return detailedMsg;
	}

	public String getDisplayMsg() {
		return displayMsg;
	}

	public void setDetailedMsg(String detailedMsg) {
		this.detailedMsg = detailedMsg;
	}

	public void setDisplayMsg(String displayMsg) {
		this.displayMsg = displayMsg;
	}

	@Override
	public String toString() {
		// The two texts are joined with no separator, so ("Oops", null) prints "Oopsnull".
		return displayMsg + detailedMsg;
	}

}
