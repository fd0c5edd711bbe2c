package com.ralvario.finosdk.models;

/**
 * The terminal keys a log-on hands out: the TMK flag and the line and PIN keys.
 */
public class EncryptionKeys {

	private String newTmkFlag;
	private String tlk;
	private String tpk;

	public void setNewTmkFlag(String newTmkFlag) {
		this.newTmkFlag = newTmkFlag;
	}

	public void setTlk(String tlk) {
		this.tlk = tlk;
	}

	public void setTpk(String tpk) {
		this.tpk = tpk;
	}
}
