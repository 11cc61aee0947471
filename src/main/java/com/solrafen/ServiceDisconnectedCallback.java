/*
 * Callback with a single no-argument disconnected() notification.
 */
package com.solrafen;

public interface ServiceDisconnectedCallback {
	
	public void disconnected();
}
