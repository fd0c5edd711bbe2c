package com.ralvario.finosdk.models;

/**
 * The Fino SDK's session store.
 */
public class SessionStore {

	private static SessionStore instance = new SessionStore();

	public static SessionStore getInstance() {
		return instance;
	}
}
