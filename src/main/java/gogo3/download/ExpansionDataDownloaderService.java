/*
 * Supplies the Google Play expansion-file downloader service with its per-build settings: a
 * licensing public key chosen by Resource.TARGET_APP, a fixed salt and the alarm receiver class
 * name. The library base class calls these getters, and getPublicKey keeps its pick in a static
 * field that persists across calls.
 */
package gogo3.download;

import android.util.Log;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

import gogo3.ennavcore2.Resource;

public class ExpansionDataDownloaderService extends DownloaderService 
{
	private static String BASE64_PUBLIC_KEY = null;
	// Replace with the app's own salt bytes
	private static final byte[] SALT = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
	};

	/**
	 * Logs the key left by the previous call (null on the first), then picks one by target code.
	 * Several codes share a key; for example, 6, 18, 19 and 20 all return the same one. A code
	 * that matches no branch leaves the field unchanged, so the result is null unless an earlier
	 * call set it.
	 */
	@Override
	public String getPublicKey() 
	{	
		Log.e("TAG", "psg BASE64_PUBLIC_KEY -> " + BASE64_PUBLIC_KEY);
		
		// Licensing key depends on the target app build
		if (Resource.TARGET_APP == 0) 
		{
			BASE64_PUBLIC_KEY = "BASE64_PUBLIC_KEY_PLACEHOLDER_1";
		}
		else if (Resource.TARGET_APP == 4)
		{
			BASE64_PUBLIC_KEY = "BASE64_PUBLIC_KEY_PLACEHOLDER_2";
		}
		else if (Resource.TARGET_APP == 2)
		{
			BASE64_PUBLIC_KEY = "BASE64_PUBLIC_KEY_PLACEHOLDER_3";
		}
		else if (Resource.TARGET_APP == 3)
		{
			BASE64_PUBLIC_KEY = "BASE64_PUBLIC_KEY_PLACEHOLDER_1";
		}
		else if (Resource.TARGET_APP == 7)
		{
			BASE64_PUBLIC_KEY = "BASE64_PUBLIC_KEY_PLACEHOLDER_4";
		}
		else if (Resource.TARGET_APP == 6)
		{
			BASE64_PUBLIC_KEY = "BASE64_PUBLIC_KEY_PLACEHOLDER_5";
		}
		else if (Resource.TARGET_APP == 8)
		{
			BASE64_PUBLIC_KEY = "BASE64_PUBLIC_KEY_PLACEHOLDER_6";
		}
		else if (Resource.TARGET_APP == 9)
		{
			BASE64_PUBLIC_KEY = "BASE64_PUBLIC_KEY_PLACEHOLDER_7";
		}
		else if (Resource.TARGET_APP == 12)
		{
			BASE64_PUBLIC_KEY = "BASE64_PUBLIC_KEY_PLACEHOLDER_8";
		}
		else if (Resource.TARGET_APP == 10)
		{
			BASE64_PUBLIC_KEY = "BASE64_PUBLIC_KEY_PLACEHOLDER_9";
		}
		else if (Resource.TARGET_APP == 17)
		{
			BASE64_PUBLIC_KEY = "BASE64_PUBLIC_KEY_PLACEHOLDER_10";
		}
		else if (Resource.TARGET_APP == 11)
		{
			BASE64_PUBLIC_KEY = "BASE64_PUBLIC_KEY_PLACEHOLDER_11";
		}
		else if (Resource.TARGET_APP == 18)
		{
			BASE64_PUBLIC_KEY = "BASE64_PUBLIC_KEY_PLACEHOLDER_5";
		}
		else if (Resource.TARGET_APP == 19)
		{
			BASE64_PUBLIC_KEY = "BASE64_PUBLIC_KEY_PLACEHOLDER_5";
		}
		else if (Resource.TARGET_APP == 20)
		{
			BASE64_PUBLIC_KEY = "BASE64_PUBLIC_KEY_PLACEHOLDER_5";
		}
		return BASE64_PUBLIC_KEY;
	}

	/**
	 * Returns the shared static array itself, not a copy.
	 */
	@Override
	public byte[] getSALT() 
	{
		return SALT;
	}

	/**
	 * Derived from the receiver class in this package, so renaming that class keeps this name in
	 * step.
	 */
	@Override
	public String getAlarmReceiverClassName() 
	{
		return ExpansionDataAlarmReceiver.class.getName();
	}
}
