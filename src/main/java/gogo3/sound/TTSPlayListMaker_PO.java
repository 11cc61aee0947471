/*
 * Builds the Polish distance phrase for spoken guidance in place of the English maker's version.
 * The metre count becomes a rounded kilometre, metre or mile figure followed by a noun form picked
 * from the last digit of a number. That text is appended once, and the start and end indexes are
 * set around it.
 */
package gogo3.sound;

import com.util.LogUtil;
import com.util.StringUtil;

public class TTSPlayListMaker_PO extends TTSPlayListMaker_EN
{
	public TTSPlayListMaker_PO(TTSMgr manager)
	{
		super(manager);
	}

	@Override
	public void makeDistPlayList(boolean isAfter, long lMeter)
	{
		// The start index is the list length before the append and the end index the length after,
		// so with an empty token the two are equal.
		setStartIndex(getPlayListLength());
		setIsAfter(isAfter);
		String strToken;

		if (getConfig().DISTANCEUNIT == 1)
		{
			if (lMeter >= 950)
			{
				float fKilo = (float)lMeter / 1000;

				// round to one decimal place
				fKilo = (float)(long)((fKilo + 0.05F) * 10) / 10;

				// Example: 1260 m gives 1.26, then (1.31 × 10) truncated to 13, so 1.3; 13 % 10 is
				// 3, so the decimal form is used, and the noun form comes from 1260, whose last
				// digit 0 gives kilometrów. Whole values, or values above 10, are spoken without a
				// fraction.
				if (((long)(fKilo * 10) % 10 != 0) && !(fKilo > 10))
				{
					strToken = String.format("%.1f", fKilo) + rulesKilometerForPolish(lMeter);
				} else
				strToken = (int) fKilo + rulesKilometerForPolish((int) fKilo);
			} else
			{
				// Rounds to the nearest ten below 100 m and to the nearest hundred from 100 m: 47
				// becomes 50 and 340 becomes 300, while 10 m or less stays as it is.
				if (lMeter > 10 && lMeter < 100)
					lMeter = (long) (((float) lMeter / 10) + 0.5F) * 10;
				else if (lMeter >= 100)
					lMeter = (long) (((float) lMeter / 100) + 0.5F) * 100;
					
				strToken = lMeter + rulesMeterForPolish(lMeter);
			}
		} else
		{
			// Exactly 322 m uses fixed text 0 instead of a computed mile figure.
			if (lMeter == 322) // 0.2	
			{
				strToken = getTTSTextMgr().getText(0);
			} else {
				float fMile = StringUtil.M_TO_MILE(lMeter);
	
				// round to one decimal place
				fMile = (float)(long)((fMile + 0.05F) * 10) / 10;
	
				if (((long)(fMile * 10) % 10 != 0) && !(fMile > 10))
					strToken = String.format("%.1f", fMile) + rulesMileForPolish(lMeter);
				else
					strToken = (int) fMile + rulesMileForPolish((int) fMile);
			}
		}

		if (strToken.length() > 0)
			addTTSPlayList(" " + strToken + ", ");
		
		LogUtil.logTTS("[makeDistPlayList][PO] addTTSPlayList distance :: strToken == " + strToken);

		setEndIndex(getPlayListLength());
	}

	private String rulesKilometerForPolish(long lDistance) {
		int nNum = (int)(lDistance % 10);
		String szToken = null;
		
		switch (nNum) {
		case 1:
			szToken = " kilometr";
			break;
		case 2:	case 3:	case 4:
			szToken = " kilometry";
			break;
		default:
			szToken = " kilometrów";
		}
		
		return szToken;
	}
	
	private String rulesMeterForPolish(long lDistance) {
		int nNum = (int)(lDistance % 10);
		String szToken = null;
		
		switch (nNum) {
		case 1:
			szToken = " metr";
			break;
		case 2:	case 3:	case 4:
			szToken = " metry";
			break;
		default:
			szToken = " metrów";
		}
		
		return szToken;
	}
	
	private String rulesMileForPolish(long lDistance) {
		int nNum = (int)(lDistance % 10);
		String szToken = null;
		
		switch (nNum) {
		case 1:
			szToken = " mila";
			break;
		case 2:	case 3:	case 4:
			szToken = " mile";
			break;
		default:
			szToken = " mil";
		}
		
		LogUtil.logTTS("[TTSPlayListMaker_PO][rulesMileForPolish] szToken = " + szToken);
		
		return szToken;
	}
}
