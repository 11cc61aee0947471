/*
 * Callback that receives an ICommonAPIService instance through connected().
 */
package com.solrafen;

import com.mirrorlink.android.commonapi.ICommonAPIService;

public interface ServiceConnectedCallback {
	
	public void connected(ICommonAPIService aService);
}
