package com.ralvario.finosdk.models;

/**
 * The last error the tasks met: the message shown and its details.
 */
public class ErrorSingletone {

	private static ErrorSingletone instance = new ErrorSingletone();

	private String errorMessage;
	private String errorDtlsMessage;

	public static ErrorSingletone getInstance() {
		return instance;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setErrorDtlsMessage(String errorDtlsMessage) {
		this.errorDtlsMessage = errorDtlsMessage;
	}
}
