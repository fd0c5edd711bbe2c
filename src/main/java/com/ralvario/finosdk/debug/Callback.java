/*
 * Single-method hook called once some work has finished.
 */
package com.ralvario.finosdk.debug;

public interface Callback 
{
	public void onComplete();
}
