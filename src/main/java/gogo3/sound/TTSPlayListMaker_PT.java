/*
 * Builds the Portuguese distance phrase with the same rounding as the Polish maker, but with short
 * unit suffixes (km, m, mi) instead of inflected nouns. Any comma in the result is replaced with a
 * spoken word before the text is appended between the start and end indexes.
 */
package gogo3.sound;

import com.util.StringUtil;

public class TTSPlayListMaker_PT extends TTSPlayListMaker_EN
{
	public TTSPlayListMaker_PT(TTSMgr manager)
	{
		super(manager);
	}
	
	@Override
	public void makeDistPlayList(boolean isAfter, long lMeter)
	{
		setStartIndex(getPlayListLength());
		setIsAfter(isAfter);
		String strToken;

		if (getConfig().DISTANCEUNIT == 1) {
			if (lMeter >= 950) {
				float fKilo = (float) lMeter / 1000;

				// round to one decimal place
				fKilo = (float) (long) ((fKilo + 0.05F) * 10) / 10;

				if (((long) (fKilo * 10) % 10 != 0) && !(fKilo > 10)) {
					strToken = String.format("%.1fkm", fKilo);
				} else
					strToken = (int) fKilo + "km";
			} else {
				if (lMeter > 10 && lMeter < 100)
					lMeter = (long) (((float) lMeter / 10) + 0.5F) * 10;
				else if (lMeter >= 100)
					lMeter = (long) (((float) lMeter / 100) + 0.5F) * 100;

				strToken = lMeter + "m";
			}
		} else {
			if (lMeter == 322) // 0.2
			{
				strToken = getTTSTextMgr().getText(0);
			} else {
				float fMile = StringUtil.M_TO_MILE(lMeter);

				// round to one decimal place
				fMile = (float) (long) ((fMile + 0.05F) * 10) / 10;

				if (((long) (fMile * 10) % 10 != 0) && !(fMile > 10))
					strToken = String.format("%.1fmi", fMile);
				else
					strToken = (int) fMile + "mi";
			}
		}

		if (strToken.length() > 0) 
		{
			// String.format follows the default locale, so 1.3 can come out as 1,3; replacing the
			// comma makes the separator read as a word.
			if (strToken.indexOf(",") != -1)
				strToken = strToken.replace(",", " virgula ");
			
			addTTSPlayList(" " + strToken + ", ");
		}

		setEndIndex(getPlayListLength());
	}
}
