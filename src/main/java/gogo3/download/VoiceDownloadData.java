/*
 * Picks which voice archive names this app build offers, based on the app's package name. The
 * constructor runs the selection once, setting mLanguageList to one of the arrays along with
 * mDefaultIndex and mDefaultDirName. Each entry is an archive file name of the kind
 * LanguageDownloadManager appends to a base URL and later extracts. For a package name that
 * matches no branch, the three fields keep their initial values and the list returned is null.
 */
package gogo3.download;

import android.content.Context;

public class VoiceDownloadData
{
	private Context mContext = null;
	/**
	 * The default language's folder name without ".zip", e.g. "pt-BR" for "pt-BR.zip".
	 */
	public String mDefaultDirName = null;
	public String mLanguageList[] = null;
	/**
	 * Position inside mLanguageList, e.g. package "gogo3.enru" uses index 5 of
	 * mRUSTTSDownloadList, which is "ru-RU.zip", matching its folder name "ru-RU".
	 */
	public int mDefaultIndex = 0;


	public String mNorthAmericaTTSDownloadList[] = { 
		"en-US.zip", 
		"es-MX.zip", 
		"fr-CA.zip", 
		"ko-KR.zip",	
		"zh-CN.zip" };
	
	/**
	 * Holds the same five entries, in the same order, as mNorthAmericaTTSDownloadList.
	 */
	public String mMexicoTTSDownloadList[] = { 
		"en-US.zip", 
		"es-MX.zip", 
		"fr-CA.zip", 
		"ko-KR.zip",	
		"zh-CN.zip" };
	
	public String mMEATTSDownloadList[] = { 
		
			"ar-XA.zip",
			"en-US.zip", 
			"ko-KR.zip", 
			"zh-CN.zip" };

	public String mSAFTTSDownloadList[] = { 
		"en-GB.zip",
		"fr-FR.zip",
		"es-ES.zip",
		"nl-NL.zip",
		"pt-PT.zip",
		"ar-XA.zip", 
		"ko-KR.zip",
		"zh-CN.zip" };
	
	/**
	 * Holds the same 25 entries as mDefaultTTSDownloadList except that the first three are en-US,
	 * fr-CA and es-MX instead of en-GB, fr-FR and es-ES.
	 */
	public String mSAMTTSDownloadList[] = { 
		"en-US.zip",
		"fr-CA.zip",
		"es-MX.zip",
		"it-IT.zip",
		"de-DE.zip",
		"tr-TR.zip",
		"nl-NL.zip",
		"fi-FI.zip",
		"sv-SE.zip",
		"da-DK.zip",
		"no-NO.zip",
		"pt-PT.zip",
		"pt-BR.zip",
		"pl-PL.zip",
		"el-GR.zip",
		"cs-CZ.zip",
		"sk-SK.zip",
		"hu-HU.zip",
	
		"ko-KR.zip",
		"zh-CN.zip"
		,
		"UK_Actorvoice.zip",
		"SL_Actorvoice.zip",
		"HR_Actorvoice.zip",
		"BG_Actorvoice.zip",
		"RO_Actorvoice.zip"
		};

	/**
	 * Like mDefaultTTSDownloadList but with ru-RU inserted at index 5 and no pt-BR, giving 25
	 * entries.
	 */
	public String mRUSTTSDownloadList[] = { 
		"en-GB.zip",
		"fr-FR.zip",
		"es-ES.zip",
		"it-IT.zip",
		"de-DE.zip",
		"ru-RU.zip",
		"tr-TR.zip",
		"nl-NL.zip",
		"fi-FI.zip",
		"sv-SE.zip",
		"da-DK.zip",
		"no-NO.zip",
		"pt-PT.zip",
		"pl-PL.zip",
		"el-GR.zip",
		"cs-CZ.zip",
		"sk-SK.zip",
		"hu-HU.zip",
		
		"ko-KR.zip",
		"zh-CN.zip",
		"UK_Actorvoice.zip",		
		"SL_Actorvoice.zip",
		"HR_Actorvoice.zip",
		"BG_Actorvoice.zip",
		"RO_Actorvoice.zip"
		};
	
	public String mSeaTTSDownloadList[] = { 
			"en-GB.zip",
			"en-US.zip",
			"fr-FR.zip",
			"es-ES.zip",
			"pt-PT.zip",
			"zh-CN.zip",
			"ar-XA.zip",
			"TH_Actorvoice.zip",
			"ko-KR.zip",
			"zh-CN.zip"
	};
	
	
	public String mCHITTSDownloadList[] = { 
			"zh-CN.zip",
			"en-US.zip",
			"ko-KR.zip",
	};
	
	public String mAUSTTSDownloadList[] = { 
			"en-AU.zip",
			"ko-KR.zip",
			"zh-CN.zip" 
		};
	
	/**
	 * Shared by three packages; for "gogo3.enbr", index 12 counts past en-GB through pt-PT at 11
	 * and lands on "pt-BR.zip".
	 */
	public String mDefaultTTSDownloadList[] = 
		{ 
		"en-GB.zip",
		"fr-FR.zip",
		"es-ES.zip",
		"it-IT.zip",
		"de-DE.zip",
		"tr-TR.zip",
		"nl-NL.zip",
		"fi-FI.zip",
		"sv-SE.zip",
		"da-DK.zip",
		"no-NO.zip",
		"pt-PT.zip",
		"pt-BR.zip",
		"pl-PL.zip",
		"el-GR.zip",
		"cs-CZ.zip",
		"sk-SK.zip",
		"hu-HU.zip",
		"ko-KR.zip",
		"zh-CN.zip"
		,
		"UK_Actorvoice.zip",
		"SL_Actorvoice.zip",
		"HR_Actorvoice.zip",
		"BG_Actorvoice.zip",
		"RO_Actorvoice.zip"
		};

	public String mINDTTSDownloadList[] = { 
		"en-GB.zip",
		"es-ES.zip",
		"fr-FR.zip",
		"pt-PT.zip",
		"zh-CN.zip",
		"ar-XA.zip",	
		"ko-KR.zip",
		
	};
	
	public String mISRTTSDownloadList[] = { 
		"en-US.zip",
		"ru-RU.zip",
		"ar-XA.zip",	
		"ko-KR.zip",
		"zh-CN.zip"
	};
	
	public String mNAFTTSDownloadList[] = { 
		"en-GB.zip",
		"ar-XA.zip",
		"fr-FR.zip",
		"nl-NL.zip",
		"pt-PT.zip",	
		"ko-KR.zip",
		"zh-CN.zip"
	};
	
	public VoiceDownloadData(Context context)
	{
		this.mContext = context;
		getVoiceDownloadDataList();
	}
		
	/**
	 * Compares the exact package name down an if-else chain where the first match wins, and each
	 * matching branch sets all three fields. mContext must already be set, which the constructor
	 * does before calling this.
	 */
	public String[] getVoiceDownloadDataList() 
	{
		
		String packageName = mContext.getPackageName();
		if(packageName.equals("gogo3.ennavcore2"))
		{
			mLanguageList = mNorthAmericaTTSDownloadList;
			mDefaultIndex = 2;
			mDefaultDirName = "en-US";
		}
		
		else if(packageName.equals("gogo3.enbr"))
		{
			mDefaultIndex = 12;
			mDefaultDirName = "pt-BR";
			mLanguageList = mDefaultTTSDownloadList;
		}
		else if(packageName.equals("gogo3.enee"))
		{
			mDefaultIndex = 0;
			mDefaultDirName = "en-GB";
			mLanguageList = mDefaultTTSDownloadList;
		}
		else if(packageName.equals("gogo3.enwe"))
		{
			mDefaultIndex = 0;
			mDefaultDirName = "en-GB";
			mLanguageList = mDefaultTTSDownloadList;
		}
		
		else if(packageName.equals("gogo3.enau"))
		{
			mDefaultIndex = 0;
			mDefaultDirName = "en-AU";
			mLanguageList = mAUSTTSDownloadList;
		}
		
		else if(packageName.equals("gogo3.encn"))
		{
			mDefaultIndex = 0;
			mDefaultDirName = "zh-CN";
			mLanguageList = mCHITTSDownloadList;
		}
		
		else if(packageName.equals("gogo3.enmx"))
		{
			// Index 1 of mMexicoTTSDownloadList is "es-MX.zip".
			mDefaultIndex = 1;
			mDefaultDirName = "es-MX";
			mLanguageList = mMexicoTTSDownloadList;
		}
		
		else if(packageName.equals("gogo3.ensa"))
		{
			// Index 2 of mSAMTTSDownloadList is "es-MX.zip", after en-US and fr-CA.
			mDefaultIndex = 2;
			mDefaultDirName = "es-MX";
			mLanguageList = mSAMTTSDownloadList;
		}
		
		else if(packageName.equals("gogo3.enru"))
		{
			mDefaultIndex = 5;
			mDefaultDirName = "ru-RU";
			mLanguageList = mRUSTTSDownloadList;
		}
		
		else if(packageName.equals("gogo3.enth") || packageName.equals("gogo3.ense"))
		{
			mDefaultIndex = 0;
			mDefaultDirName = "en-GB";
			mLanguageList = mSeaTTSDownloadList;
		}
		else if(packageName.equals("gogo3.enoa"))
		{
			mDefaultIndex = 0;
			mDefaultDirName = "en-GB";
			mLanguageList = mSAFTTSDownloadList;
		}
		else if(packageName.equals("gogo3.enme"))
		{
			mDefaultIndex = 0;
			mDefaultDirName = "ar-XA";
			mLanguageList = mMEATTSDownloadList;
		}
		else if(packageName.equals("gogo3.enin"))
		{
			mDefaultIndex = 0;
			mDefaultDirName = "en-GB";
			mLanguageList = mINDTTSDownloadList;
		}
		
		else if(packageName.equals("gogo3.enil"))
		{
			mDefaultIndex = 0;
			mDefaultDirName = "en-US";
			mLanguageList = mISRTTSDownloadList;
		}
		
		else if(packageName.equals("gogo3.ennf"))
		{
			mDefaultIndex = 0;
			mDefaultDirName = "en-GB";
			mLanguageList = mNAFTTSDownloadList;
		}
		
		return mLanguageList;
	}
}
