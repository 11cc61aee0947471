/*
 * Reports whether the package named by IAP_PACKAGE_NAME is installed with a first signature whose
 * hashCode equals IAP_SIGNATURE_HASHCODE.
 */
package com.sec.android.iap.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class IAPUtils {
	private static final String IAP_PACKAGE_NAME = "com.sec.android.iap";
	private static final int IAP_SIGNATURE_HASHCODE = 2055122763;
	
	// checks that the installed IAP package carries the expected signature
	public static boolean isValidIAPPackage(Context _context){
		boolean isValid = true;
		
		try{
			if(_context.getPackageManager().getPackageInfo(IAP_PACKAGE_NAME,
					PackageManager.GET_SIGNATURES).signatures[0].hashCode() != IAP_SIGNATURE_HASHCODE){
				isValid = false;
			}
			
		}catch(Exception e){
			e.printStackTrace();
			isValid = false;
		}
		
		return isValid;
	}
}
