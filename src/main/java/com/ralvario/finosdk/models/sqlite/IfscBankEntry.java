package com.ralvario.finosdk.models.sqlite;

/**
 * One row of the partner's IFSC bank master.
 */
public class IfscBankEntry {

	final String ifsc;
	final int impsStatus;
	final int defaultIfscStatus;
	final String bankName;
	final boolean isActive;
	final int verifyStatus;
	final String defaultIfscCode;
	final boolean aepsStatus;
	final int nbin;
	final boolean nbinStatus;
	final int impsNbin;

	public IfscBankEntry(String ifsc, int impsStatus, int defaultIfscStatus, String bankName, boolean isActive,
			int verifyStatus, String defaultIfscCode, boolean aepsStatus, int nbin, boolean nbinStatus, int impsNbin) {
		this.ifsc = ifsc;
		this.impsStatus = impsStatus;
		this.defaultIfscStatus = defaultIfscStatus;
		this.bankName = bankName;
		this.isActive = isActive;
		this.verifyStatus = verifyStatus;
		this.defaultIfscCode = defaultIfscCode;
		this.aepsStatus = aepsStatus;
		this.nbin = nbin;
		this.nbinStatus = nbinStatus;
		this.impsNbin = impsNbin;
	}
}
