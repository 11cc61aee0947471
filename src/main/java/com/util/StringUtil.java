/*
 * Static helpers for a navigation client, grouped by job: packing native structs into byte arrays
 * and back, formatting distances and times for display, measuring text, converting units, checking
 * the network and showing the matching dialog, resizing views, and deflating or inflating data.
 * The struct converters build on each other: larger layouts such as S_FIND_ROUTE are made by
 * copying the byte form of nested structs to fixed offsets, and each reader uses the same offsets
 * as its writer. Integers are written and read low byte first through intToBytes, shortToBytes,
 * bytesToInt and bytesToShort, so most layouts here depend on those four. Shared state includes
 * the fmt field used inside GetDistanceString, the cached window sizes in Resource written by the
 * display-size helpers, and the callback slot on the navigation activity set by
 * processWithCheckNetwork.
 */
package com.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.config.Config;
import com.quavalio.AddressInfo;
import com.quavalio.CUSTOMLABEL_INFO;
import com.quavalio.ENFUID;
import com.quavalio.ENPOINT;
import com.quavalio.GUIDANCE_INFO;
import com.quavalio.LANECONNECTIVITYSIGN;
import com.quavalio.LANEDIRECTION;
import com.quavalio.NAVLINK_GUIDANCEDATA;
import com.quavalio.PATHFIND_OPTION;
import com.quavalio.POIInfo;
import com.quavalio.POSITIONING_RESULT;
import com.quavalio.POSITIONING_SOURCE;
import com.quavalio.PointInfo;
import com.quavalio.ROUTE_CONDITION;
import com.quavalio.S_FIND_ROUTE;
import com.quavalio.S_LINK_POSITION;
import com.quavalio.S_ROUTE_PACK;

import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;
import gogo3.ennavcore2.Resource;
import gogo3.ennavcore2.TransferHeader;
import gogo3.hybrid.HybridHeader;
import gogo3.settings.LanguageItemList;
import gogo3.view.BackEditText;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public class StringUtil
{
	/**
	 * Scratch formatter used only by GetDistanceString, which assigns a new Formatter at the start
	 * of each call and sets the field back to null before returning.
	 */
	private static Formatter	fmt;

	/**
	 * Reverse-geocodes a world point. The point is packed to its 8-byte form, the native search
	 * fills seven 256-byte buffers, and a result of 0 means success. On success each buffer
	 * becomes a trimmed String; trim also strips the zero padding, because it drops characters at
	 * or below U+0020. On any other result an empty AddressInfo is returned, so callers never get
	 * null.
	 */
	public static AddressInfo GetAddressInfoByEnpoint(ENPOINT penpt)
	{
		byte[] pszHouseNumber = new byte[256];
		byte[] pszStreet = new byte[256];
		byte[] pszCity = new byte[256];
		byte[] pszState = new byte[256];
		byte[] pszZipCode = new byte[256];
		byte[] pszCountry = new byte[256];
		byte[] pszCounty = new byte[256];

		// The native call takes county between city and state, while the AddressInfo constructor
		// takes its arguments in a different order; keep both orders as they are when editing.
		int nRes = EnNavCore2Activity.SearchAddressUsingPointOnWorld(StringUtil.ENPOINT2Byte(penpt), pszHouseNumber, pszStreet, pszCity, pszCounty, pszState, pszZipCode, pszCountry);

		if (nRes == 0)
		{
			return new AddressInfo(new String(pszCountry).trim(), new String(pszState).trim(), new String(pszCounty).trim(), new String(pszCity).trim(), "",
				new String(pszStreet).trim(), new String(pszHouseNumber).trim(), new String(pszZipCode).trim());
		}

		return new AddressInfo();
	}

	/**
	 * Same lookup as the ENPOINT overload, but the caller passes the packed 8-byte point directly:
	 * x then y, each low byte first, as ENPOINT2Byte produces.
	 */
	public static AddressInfo GetAddressInfoByEnpoint(byte[] penpt)
	{
		byte[] pszHouseNumber = new byte[256];
		byte[] pszStreet = new byte[256];
		byte[] pszCity = new byte[256];
		byte[] pszState = new byte[256];
		byte[] pszZipCode = new byte[256];
		byte[] pszCountry = new byte[256];
		byte[] pszCounty = new byte[256];

		int nRes = EnNavCore2Activity.SearchAddressUsingPointOnWorld(penpt, pszHouseNumber, pszStreet, pszCity, pszCounty, pszState, pszZipCode, pszCountry);

		AddressInfo addressInfo = null;
		if (nRes == 0)
		{
			addressInfo = new AddressInfo(new String(pszCountry).trim(), new String(pszState).trim(), new String(pszCounty).trim(), new String(pszCity).trim(), "",
				new String(pszStreet).trim(), new String(pszHouseNumber).trim(), new String(pszZipCode).trim());
			// After construction, strCountry and strSubAdminArea are assigned directly from the
			// country and county buffers.
			addressInfo.strCountry = new String(pszCountry).trim();
			addressInfo.strSubAdminArea = new String(pszCounty).trim();
		}
		else
			addressInfo = new AddressInfo();

		return addressInfo;
	}

	/**
	 * Unpacks a positioning result from a little-endian buffer: the tick at 0, a 16-byte ENFUID at
	 * 4, 8-byte points from offset 20 through 51, and the heading at 52. The buffer must hold at
	 * least 56 bytes. A null buffer yields a result whose read fields are all 0, because every
	 * reader called here returns 0 for null.
	 */
	static public POSITIONING_RESULT bytes2POSITIONING_RESULT(final byte[] bytes)
	{

		POSITIONING_RESULT pr = new POSITIONING_RESULT();
		pr.ulUpdatedTick = StringUtil.bytesToInt(bytes, 0);
		pr.uid.enfuid = StringUtil.bytes2ENFUID(bytes, 4); // ENTUID struct(4),
															// ENFUID struct(16)
															// = 20;
		pr.ptResult = StringUtil.bytes2ENPOINT(bytes, 20);
		pr.ptResult = StringUtil.bytes2ENPOINT(bytes, 28);
		// map matching results
		pr.ptMatchedLine[0] = StringUtil.bytes2ENPOINT(bytes, 36);
		pr.ptMatchedLine[1] = StringUtil.bytes2ENPOINT(bytes, 44);
		pr.lHeadingWorldDeg10 = StringUtil.bytesToInt(bytes, 52);
		return pr;
	}

	/**
	 * Asks the native core for the current position and reverse-geocodes it through
	 * GetAddressInfoByEnpoint. It returns the coordinates, the address and its one-line form from
	 * GetFullAddress(false) as a PointInfo with an empty SAMPA string. If geocoding fails the
	 * address is empty, but the coordinates are still returned.
	 */
	static public PointInfo getCurrentLocationInfo()
	{
		POSITIONING_RESULT pr = new POSITIONING_RESULT();
		EnNavCore2Activity.GetCurrentPosResult(pr, 1);
		AddressInfo address = GetAddressInfoByEnpoint(pr.ptResult);
		String m_strName = address.GetFullAddress(false);
		String m_strSAMPA = "";
		return new PointInfo(pr.ptResult.x, pr.ptResult.y, address, m_strName, m_strSAMPA);
	}

	/**
	 * @param context
	 * @param dDistance
	 *            : meter
	 * @return format string of meter, or km, mile ...
	 */
	public static String GetDistanceString(EnActivity context, double dDistance, boolean brace)
	{
		String strDist;
		fmt = new Formatter();
		Config config = context.GetConfig();
		// distance unit 0 : mile / feet
		if (config.DISTANCEUNIT == 0)
		{
			// In the mile/feet unit, distances above 1600 m show miles with one decimal, those
			// above 160 m show miles with two decimals, and shorter ones show whole feet. The 0.05
			// is added before %.1f rounds. For 2000 m: 2000 / 1609.344 = 1.2427, plus 0.05 is
			// 1.2927, shown as "1.3". With brace set, the text is wrapped in square brackets and
			// followed by a space.
			if (dDistance > 1600)
			{
				double dMile = dDistance / 1609.344 + 0.05;

				if (brace)
					strDist = fmt.format("[%.1f ", dMile).toString() + context.getResources().getString(R.string.UNIT_MI) + "] ";
				else
					strDist = fmt.format("%.1f ", dMile).toString() + context.getResources().getString(R.string.UNIT_MI);
			}
			else if (dDistance > 160)
			{
				double dMile = dDistance / 1609.344 + 0.05;

				if (brace)
					strDist = fmt.format("[%.2f ", dMile).toString() + context.getResources().getString(R.string.UNIT_MI) + "] ";
				else
					strDist = fmt.format("%.2f ", dMile).toString() + context.getResources().getString(R.string.UNIT_MI);
			}
			else
			{
				// Feet are rounded by adding 0.5 and letting the int cast truncate: 100 m gives
				// 328.084 + 0.5 = 328.584, shown as 328.
				double dFeet = dDistance * 3.28084 + 0.5;

				if (brace)
					strDist = fmt.format("[%d ", (int) dFeet).toString() + context.getResources().getString(R.string.UNIT_FT) + "] ";
				else
					strDist = fmt.format("%d ", (int) dFeet).toString() + context.getResources().getString(R.string.UNIT_FT);
			}
		}
		else
		{
			if (dDistance >= 1000)
			{
				// Distances strictly between 1500 and 2000 m are floored to the hundred first. So
				// 1750 m becomes 1700 and shows "1.7", where %.1f with half-up rounding would have
				// shown "1.8" for 1.75.
				if (dDistance > 1500 && dDistance < 2000)
				{
					dDistance = (int) (Math.floor(dDistance / 100) * 100);
				}

				// Above 999.9 km the value is a truncated whole number: 1,234,567 m shows as 1234
				// with the UNIT_KM string.
				if ((dDistance / 1000) > 999.9)
				{
					if (brace)
						strDist = fmt.format("[%d ", (int) (dDistance / 1000)).toString() + context.getResources().getString(R.string.UNIT_KM) + "] ";
					else
						strDist = fmt.format("%d ", (int) (dDistance / 1000)).toString() + context.getResources().getString(R.string.UNIT_KM);
				}
				else
				{
					if (brace)
						strDist = fmt.format("[%.1f ", dDistance / 1000).toString() + context.getResources().getString(R.string.UNIT_KM) + "] ";
					else
						strDist = fmt.format("%.1f ", dDistance / 1000).toString() + context.getResources().getString(R.string.UNIT_KM);
				}
			}
			else
			{
				// Under 1000 m the metres are truncated, not rounded, so 999.9 shows as 999.
				if (brace)
					strDist = fmt.format("[%d ", (int) dDistance).toString() + context.getResources().getString(R.string.UNIT_M) + "] ";
				else
					strDist = fmt.format("%d ", (int) dDistance).toString() + context.getResources().getString(R.string.UNIT_M);
			}
		}

		fmt = null;

		return strDist;
	}

	/**
	 * @param context
	 * @param remainSec
	 *            : second
	 * @return format string of hour, min, sec
	 */
	public static String getRemainTime(Context context, int remainSec)
	{
		// Shows hours and minutes when they are non-zero; seconds appear only when both are zero.
		// For 3725 s, hour is 1, min is 2 and sec is 5. The result is 1 plus TIMEHOUR_REMAINING,
		// then a space, 2 and TIMEMIN, and the 5 s are dropped. For 45 s the result is 45 plus
		// TIMESEC. Zero or negative input gives an empty string.
		int hour = remainSec / 3600;
		int min = (remainSec % 3600) / 60;
		int sec = (remainSec % 3600) % 60;

		String strRemainTime = "";

		if (hour > 0)
			strRemainTime = hour + context.getString(R.string.TIMEHOUR_REMAINING);

		if (min > 0)
		{
			if (strRemainTime.length() > 0)
				strRemainTime = String.format("%s %d%s", strRemainTime, min, context.getString(R.string.TIMEMIN));
			else
				strRemainTime = min + context.getString(R.string.TIMEMIN);
		}

		if (strRemainTime.length() == 0 && sec > 0)
			strRemainTime = sec + context.getString(R.string.TIMESEC);

		return strRemainTime;
	}

	/**
	 * @param context
	 * @param remainSec
	 *            : second
	 * @return format string of hour:min+AM/PM
	 */
	public static String getETA(Context context, int remainSec)
	{
		String s = "";
		// For the two listed TARGET_APP values, the result is the wall-clock time remainSec from
		// now, formatted with a pattern. The 1000L multiplier keeps the millisecond product in
		// long, so a large remainSec cannot overflow int. Other values take the hand-built path
		// below.
		if (Resource.TARGET_APP == 11 || Resource.TARGET_APP == 20)
		{
			Date date = new Date(System.currentTimeMillis() + remainSec * 1000L);

			SimpleDateFormat smdf = new SimpleDateFormat("HH:mm a");
			s = smdf.format(date);
		}
		else
		{
			// Adds the remaining hours and minutes to the current clock time. Both minute parts
			// are at most 59, so one subtraction of 60 is enough to carry. Example at 14:50 with
			// 1500 s left: min = 25 + 50 = 75, which becomes 15 with hour 1; hour = 1 + 14 = 15;
			// 15 is not below 12, so PM; folded to 3; result "03:15 PM ".
			int hour = remainSec / 3600;
			int min = (remainSec % 3600) / 60;
			Calendar cal = Calendar.getInstance();
			min += cal.get(Calendar.MINUTE);
			if (min > 59)
			{
				min -= 60;
				hour += 1;
			}
			hour += cal.get(Calendar.HOUR_OF_DAY);
			if (hour > 12)
			{
				hour = hour % 24;
			}
			if (cal.get(Calendar.AM_PM) == 0)
			{
			}
			String strAMPM;
			// AM or PM is decided from hour % 24 before the 12-hour fold. Hour 12 stays 12 and
			// reads PM, while hour 0 prints as "00" with AM.
			if (hour % 24 < 12)
			{
				strAMPM = " AM";
			}
			else
			{
				strAMPM = " PM";
			}
			int finalTime = hour % 24;
			if (finalTime > 12)
			{
				finalTime -= 12;
			}
			String tmpTime1 = ""; // hour
			if (finalTime < 10)
			{
				tmpTime1 = "0";
			}
			String tmpTime2 = ""; // min
			if (min < 10)
			{
				tmpTime2 = "0";
			}
			// Both parts are padded to two digits, and the result ends with a space after the
			// AM/PM text.
			s = tmpTime1 + finalTime + ":" + tmpTime2 + min + strAMPM + " ";
		}
		return s;
	}

	/**
	 * Returns the length of the range _data[_offset, _offset + _length) after dropping trailing
	 * ASCII spaces and 0xA1 0xA1 pairs. It scans backwards and stops at the first other byte. For
	 * "AB" followed by two spaces, with offset 0 and length 4, it returns 2; a range of only
	 * spaces returns 0. Zero bytes are not treated as padding, and a single 0xA1 ends the scan.
	 */
	public static int getTrimLength(byte[] _data, int _offset, int _length)
	{
		for (int i = _offset + _length - 1; i >= _offset; i--)
		{
			// skip a double-byte space (0xA1 0xA1) as well as a plain space
			if (_data[i] == -95 && (i >= 1 && _data[i - 1] == -95))
				i -= 1;
			else if (_data[i] != 32)
				return i + 1 - _offset;
		}
		return 0;
	}

	public static final String bytesToString(byte[] _src, int _offset, int _length)
	{
		// Decodes with the platform default charset, after the trim length is applied, so trailing
		// padding never reaches the String.
		return new String(_src, _offset, getTrimLength(_src, _offset, _length));
	}

	public static String toHexString(byte[] buf, int _offset, int _length)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = _offset; i < _offset + _length; i++)
		{
			// Adding 256 forces three hex digits, so substring(1) always leaves exactly two and
			// keeps the leading zero: byte 0x0A becomes 266, then "10a", then "0A". The output has
			// two uppercase characters per byte and no separators.
			sb.append(Integer.toHexString((buf[i] & 0xFF) + 256).substring(1).toUpperCase());
		}
		return sb.toString();
	}

	/**
	 * Reads four bytes, low byte first. The sum is computed in int before it widens to long, so
	 * the result equals bytesToInt's and is negative when the top byte is 0x80 or above. Null
	 * gives 0; a start with fewer than four bytes after it throws.
	 */
	static public long bytesToLong(byte[] bytes, int start)
	{
		if (bytes == null)
			return 0;
		return (bytes[start] & 0xFF) + ((bytes[start + 1] & 0xFF) << 8) + ((bytes[start + 2] & 0xFF) << 16) + ((bytes[start + 3] & 0xFF) << 24);
	}

	/**
	 * Little-endian read: {0x10, 0x27, 0x00, 0x00} gives 0x2710 = 10000. Null gives 0. Nearly
	 * every struct reader in this class goes through here.
	 */
	static public int bytesToInt(byte[] bytes, int start)
	{
		if (bytes == null)
			return 0;
		return (bytes[start] & 0xFF) + ((bytes[start + 1] & 0xFF) << 8) + ((bytes[start + 2] & 0xFF) << 16) + ((bytes[start + 3] & 0xFF) << 24);
	}

	/**
	 * convert two of bytes in array to one short
	 * 
	 * @param bytes
	 *            - byte array
	 * @param start
	 *            - start point
	 * @return short
	 */
	static public short bytesToShort(byte[] bytes, int start)
	{
		if (bytes == null)
			return 0;
		// The cast keeps only 16 bits, so the bytes 0xFF 0xFF read as -1, not 65535.
		return (short) ((bytes[start] & 0xFF) + ((bytes[start + 1] & 0xFF) << 8));
	}
	
	/**
	 * convert one byte to 1 int : unsigned byte
	 * 
	 * @param bytes
	 *            - byte
	 * @return int
	 */
	static public int bytesTo1Int(byte bytes)
	{
		// Masking removes sign extension, so (byte) -1 gives 255. The result always lies in
		// 0..255.
		return (int) (bytes & 0xFF);
	}

	static public byte[] intToBytes(int x)
	{
		// Writes the low byte first, the inverse of bytesToInt: 10000 gives {0x10, 0x27, 0x00,
		// 0x00}. The struct writers rely on this order.
		byte[] bytes = { (byte) ((x >>> 0) & 0xFF), (byte) ((x >>> 8) & 0xFF), (byte) ((x >>> 16) & 0xFF), (byte) ((x >>> 24) & 0xFF) };
		return bytes;
	}

	static public byte[] shortToBytes(short x)
	{
		// Same low-byte-first order as intToBytes, over two bytes: 258 gives {0x02, 0x01}.
		byte[] bytes = { (byte) ((x >>> 0) & 0xFF), (byte) ((x >>> 8) & 0xFF), };
		return bytes;
	}
	
	static public byte[] intTo1Bytes(int x)
	{
		// Keeps only the lowest 8 bits: 300 gives {44}.
		byte[] bytes = { (byte) ((x >>> 0) & 0xFF), };
		return bytes;
	}
	
	public static byte[] long2bytes(long l)
	{

		byte[] b = new byte[8];
		// ByteBuffer defaults to big-endian, so, unlike intToBytes, the most significant byte
		// comes first: 1 gives seven zero bytes, then 0x01.
		ByteBuffer buf = ByteBuffer.wrap(b);
		buf.putLong(l);

		return b;
	}

	static public byte[] floatToBytes(final float value)
	{
		// Uses the raw IEEE 754 bits, written low byte first: 1.0f has bits 0x3F800000 and becomes
		// {0x00, 0x00, 0x80, 0x3F}.
		final int floatValue = Float.floatToIntBits(value);
		return intToBytes(floatValue);
	}
	
	static public byte unsignedBytes2Byte(byte[] bytes, int start) 
	{
		// Masking with 0xff and casting back to byte yields the same byte, so this returns
		// bytes[start] as stored; bytesTo1Int gives the 0..255 value.
		return ((byte) (bytes[start] & 0xff));
	}

	/**
	 * measureText
	 * 
	 * @param a_sText
	 *            - 측정할 문자열 --> Measured string
	 * @param a_oTypeFace
	 *            - 폰트 --> Typeface
	 * @param a_nFontSize
	 *            - 문자열 크기 --> String size
	 * @return - 문자열 길이 --> String length
	 */
	public static float measureText(String a_sText, Typeface a_oTypeFace, float a_nFontSize)
	{
		float nRet = 0.f;
		// A new Paint is created on each call, so no paint state carries over between callers; the
		// width is in pixels at the given text size.
		Paint oPaint = new Paint();
		oPaint.setTypeface(a_oTypeFace);
		oPaint.setTextSize(a_nFontSize);
		nRet = oPaint.measureText(a_sText);
		return nRet;
	}

	/**
	 * breakText
	 * 
	 * @param a_sText
	 *            - 측정할 문자열 --> Measured string
	 * @param a_oTypeFace
	 *            - 폰트 --> Typeface
	 * @param a_nFontSize
	 *            - 문자열 크기 --> String size
	 * @param a_nMaxWidth
	 *            - 문자열 최대 길이 --> String length
	 * @return - 문자열 길이 --> String length
	 */
	public static int breakText(String a_sText, Typeface a_oTypeFace, float a_nFontSize, float a_nMaxWidth)
	{
		int nRet = 0;
		Paint oPaint = new Paint();
		oPaint.setTypeface(a_oTypeFace);
		oPaint.setTextSize(a_nFontSize);
		// With measureForwards true, Paint counts from the start of the text, and the result is
		// how many leading characters fit within a_nMaxWidth.
		nRet = oPaint.breakText(a_sText, true, a_nMaxWidth, null);
		return nRet;
	}

	/**
	 * getFitString
	 * 
	 * @param a_sText
	 *            - 적용할 문자열 --> Applied string
	 * @param a_oTypeFace
	 *            - 폰트 --> Typeface
	 * @param a_nFontSize
	 *            - 문자열 크기 --> String size
	 * @param a_nMaxWidth
	 *            - 문자열 최대 길이 --> String length
	 * @return
	 */
	public static String getFitString(String a_sText, Typeface a_oTypeFace, float a_nFontSize, float a_nMaxWidth)
	{
		// Keeps a 5-pixel margin. If fewer characters fit than the text has, the last three that
		// fit are replaced by "...": when 20 of 30 characters fit, the result is the first 17 plus
		// "...". Text that fits is returned whole. breakText is called twice with the same
		// arguments, so both calls give the same count.
		float nWidth = a_nMaxWidth - 5f;
		int nNumCut = 0;
		String sEllipsis = "";

		if (a_sText.length() > breakText(a_sText, a_oTypeFace, a_nFontSize, nWidth))
		{
			sEllipsis = "...";
			nNumCut = sEllipsis.length();
		}

		return a_sText.substring(0, breakText(a_sText, a_oTypeFace, a_nFontSize, nWidth) - nNumCut) + sEllipsis;
	}

	/**
	 * getTextWidth
	 * 
	 * @param a_sText
	 *            - 적용할 문자열 --> Applied string
	 * @param a_oTypeFace
	 *            - 폰트 --> Typeface
	 * @param a_nFontSize
	 *            - 문자열 크기 --> String size
	 * @return
	 */
	public static int getTextWidth(String a_sText, Typeface a_oTypeFace, float a_nFontSize)
	{
		int nWidth = 0;

		Paint oPaint = new Paint();
		oPaint.setTypeface(a_oTypeFace);
		oPaint.setTextSize(a_nFontSize);

		// Same measurement as measureText, truncated toward zero to an int.
		nWidth = (int) oPaint.measureText(a_sText);

		return nWidth;
	}

	// ///////////////////////////////////////////////////////////////////////////////
	// struct to bytes
	// /////////////////////////////////////////////////////////////////////////

	public static byte[] ROUTE_CONDITION2Byte(ROUTE_CONDITION cond)
	{
		// The buffer is 88 bytes, but only the first four are set: wClosedCommunityUsed goes low
		// byte first into 0 and 1, and the two byte fields go into 2 and 3. The other 84 bytes
		// stay zero.
		byte[] bytes = new byte[4 * 22];
		for (int i = 0; i < 2; i++)
		{
			bytes[i] = StringUtil.shortToBytes(cond.wClosedCommunityUsed)[i];
		}
		bytes[2] = cond.wDestinationChanged;
		bytes[3] = cond.wBlockedPassage;
		return bytes;
	}

	public static ENPOINT bytes2ENPOINT(byte[] bytes, int start)
	{
		// x is read from start and y from start + 4. A null buffer gives the point (0, 0).
		ENPOINT p = new ENPOINT();
		p.x = StringUtil.bytesToInt(bytes, start + 0);
		p.y = StringUtil.bytesToInt(bytes, start + 4);
		return p;
	}

	public static byte[] ENPOINT2Byte(ENPOINT p)
	{
		// Eight bytes, x then y, each low byte first, mirroring bytes2ENPOINT: the point (1, 256)
		// packs as 01 00 00 00 00 01 00 00.
		byte[] bytes = new byte[8];
		for (int i = 0; i < 4; i++)
			bytes[i] = StringUtil.intToBytes(p.x)[i];

		for (int i = 0; i < 4; i++)
			bytes[i + 4] = StringUtil.intToBytes(p.y)[i];

		return bytes;
	}

	public static byte[] ENPOINT2Byte(int x, int y)
	{
		// Same 8-byte layout as the ENPOINT overload, built from raw coordinates.
		byte[] bytes = new byte[8];
		for (int i = 0; i < 4; i++)
			bytes[i] = StringUtil.intToBytes(x)[i];

		for (int i = 0; i < 4; i++)
			bytes[i + 4] = StringUtil.intToBytes(y)[i];

		return bytes;
	}

	public static byte[] ENPOINTARRAY2Byte(ENPOINT[] p, int viaCount)
	{
		// Packs the first viaCount points back to back at 8 bytes each, so point i starts at i *
		// 8. p needs at least viaCount non-null entries; a count of 0 gives an empty array.
		byte[] bytes = new byte[8 * viaCount];
		for (int i = 0; i < viaCount; i++)
		{
			for (int j = 0; j < 8; j++)
				bytes[i * 8 + j] = StringUtil.ENPOINT2Byte(p[i])[j];
		}
		return bytes;
	}

	/**
	 * convert struct to byte array : total mem size 48
	 * 
	 * @param pOption
	 * @return
	 */
	public static byte[] PATHFIND_OPTION2Byte(PATHFIND_OPTION pOption)
	{
		// Twelve ints at 4-byte steps in field order, from isAvoidUTurns at 0 to isAvoidCarpool at
		// 44. Bytes2PATHFIND_OPTION reads the same order, so a round trip returns equal values.
		byte[] bytes = new byte[4 * 12];
		for (int i = 0; i < 4; i++)
			bytes[i] = StringUtil.intToBytes(pOption.isAvoidUTurns)[i];

		for (int i = 0; i < 4; i++)
			bytes[i + 4] = StringUtil.intToBytes(pOption.isAvoidTollRoads)[i];

		for (int i = 0; i < 4; i++)
			bytes[i + 8] = StringUtil.intToBytes(pOption.isAvoidTunnel)[i];

		for (int i = 0; i < 4; i++)
			bytes[i + 12] = StringUtil.intToBytes(pOption.isAvoidUnpaved)[i];

		for (int i = 0; i < 4; i++)
			bytes[i + 16] = StringUtil.intToBytes(pOption.isAvoidHighways)[i];

		for (int i = 0; i < 4; i++)
			bytes[i + 20] = StringUtil.intToBytes(pOption.isAvoidTraffic)[i];

		for (int i = 0; i < 4; i++)
			bytes[i + 24] = StringUtil.intToBytes(pOption.isAvoidFerry)[i];

		for (int i = 0; i < 4; i++)
			bytes[i + 28] = StringUtil.intToBytes(pOption.isFastest)[i];

		for (int i = 0; i < 4; i++)
			bytes[i + 32] = StringUtil.intToBytes(pOption.isEcoRouting)[i];

		for (int i = 0; i < 4; i++)
			bytes[i + 36] = StringUtil.intToBytes(pOption.isShortest)[i];

		for (int i = 0; i < 4; i++)
			bytes[i + 40] = StringUtil.intToBytes(pOption.isPedestrian)[i];

		for (int i = 0; i < 4; i++)
			bytes[i + 44] = StringUtil.intToBytes(pOption.isAvoidCarpool)[i];

		return bytes;
	}

	public static PATHFIND_OPTION Bytes2PATHFIND_OPTION(byte[] bytes)
	{
		// Same as the overload below with start 0; it needs 48 bytes.
		PATHFIND_OPTION p = new PATHFIND_OPTION();
		p.isAvoidUTurns = StringUtil.bytesToInt(bytes, 0);
		p.isAvoidTollRoads = StringUtil.bytesToInt(bytes, 4);
		p.isAvoidTunnel = StringUtil.bytesToInt(bytes, 8);
		p.isAvoidUnpaved = StringUtil.bytesToInt(bytes, 12);
		p.isAvoidHighways = StringUtil.bytesToInt(bytes, 16);
		p.isAvoidTraffic = StringUtil.bytesToInt(bytes, 20);
		p.isAvoidFerry = StringUtil.bytesToInt(bytes, 24);
		p.isFastest = StringUtil.bytesToInt(bytes, 28);
		p.isEcoRouting = StringUtil.bytesToInt(bytes, 32);
		p.isShortest = StringUtil.bytesToInt(bytes, 36);
		p.isPedestrian = StringUtil.bytesToInt(bytes, 40);
		p.isAvoidCarpool = StringUtil.bytesToInt(bytes, 44);
		return p;
	}

	public static PATHFIND_OPTION Bytes2PATHFIND_OPTION(byte[] bytes, int start)
	{
		// Reads the twelve ints written by PATHFIND_OPTION2Byte, beginning at start; bytes start
		// to start + 47 must exist.
		PATHFIND_OPTION p = new PATHFIND_OPTION();
		p.isAvoidUTurns = StringUtil.bytesToInt(bytes, start + 0);
		p.isAvoidTollRoads = StringUtil.bytesToInt(bytes, start + 4);
		p.isAvoidTunnel = StringUtil.bytesToInt(bytes, start + 8);
		p.isAvoidUnpaved = StringUtil.bytesToInt(bytes, start + 12);
		p.isAvoidHighways = StringUtil.bytesToInt(bytes, start + 16);
		p.isAvoidTraffic = StringUtil.bytesToInt(bytes, start + 20);
		p.isAvoidFerry = StringUtil.bytesToInt(bytes, start + 24);
		p.isFastest = StringUtil.bytesToInt(bytes, start + 28);
		p.isEcoRouting = StringUtil.bytesToInt(bytes, start + 32);
		p.isShortest = StringUtil.bytesToInt(bytes, start + 36);
		p.isPedestrian = StringUtil.bytesToInt(bytes, start + 40);
		p.isAvoidCarpool = StringUtil.bytesToInt(bytes, start + 44);
		return p;
	}

	public static POIInfo bytes2POIInfo(byte[] bytes, int start)
	{
		// Layout: two shorts at 0 and 2, nine ints from 4 to 39, a short at 40, the fuel-type
		// struct filling itself from 42, and coordinates at 48 and 52. So 56 bytes from start are
		// read, and the next offset leaves the fuel-type region at 42 to 47.
		POIInfo poiInfo = new POIInfo();
		poiInfo.wDatasetID = StringUtil.bytesToShort(bytes, start + 0);
		poiInfo.wCategory = StringUtil.bytesToShort(bytes, start + 2);
		poiInfo.ulDivisionCode = StringUtil.bytesToInt(bytes, start + 4);
		poiInfo.ulSeqPOIID = StringUtil.bytesToInt(bytes, start + 8);
		poiInfo.ulSeqLinkID = StringUtil.bytesToInt(bytes, start + 12);
		poiInfo.lPOINameInfoIndex = StringUtil.bytesToInt(bytes, start + 16);
		poiInfo.lCityInfoIndex = StringUtil.bytesToInt(bytes, start + 20);
		poiInfo.lStreetInfoIndex = StringUtil.bytesToInt(bytes, start + 24);
		poiInfo.lPhoneNumberInfoIndex = StringUtil.bytesToInt(bytes, start + 28);
		poiInfo.ulFirstHouseNumber = StringUtil.bytesToInt(bytes, start + 32);
		poiInfo.ulSecondHouseNumber = StringUtil.bytesToInt(bytes, start + 36);
		poiInfo.wBrandIndex = StringUtil.bytesToShort(bytes, start + 40);
		poiInfo.byFueltype.fillStructByByte(bytes, start + 42);
		poiInfo.lx = StringUtil.bytesToInt(bytes, start + 48);
		poiInfo.ly = StringUtil.bytesToInt(bytes, start + 52);

		return poiInfo;
	}

	public static byte[] S_LINK_POSITION2bytes(S_LINK_POSITION s)
	{
		// Size: 4 (count) + 8 (exact point) + 8 × 16 ENFUIDs at 12..139 + 8 × 8 points at 140..203
		// + 8 × 4 distances at 204..235 + two ints at 236 and 240 = 244 bytes. Null ENFUID or
		// point entries leave their slots as zeros.
		byte[] bytes = new byte[244];
		System.arraycopy(StringUtil.intToBytes(s.dwNumLinks), 0, bytes, 0, 4);
		System.arraycopy(StringUtil.ENPOINT2Byte(s.enptExactPoint), 0, bytes, 4, 8);
		for (int i = 0; i < 8; i++)
			if (s.enFUID[i] != null)
				System.arraycopy(StringUtil.ENFUID2bytes(s.enFUID[i]), 0, bytes, 12 + i * 16, 16);
		for (int i = 0; i < 8; i++)
			if (s.enptPoint[i] != null)
				System.arraycopy(StringUtil.ENPOINT2Byte(s.enptPoint[i]), 0, bytes, 140 + i * 8, 8);
		for (int i = 0; i < 8; i++)
			System.arraycopy(StringUtil.intToBytes(s.dwDistance[i]), 0, bytes, 204 + i * 4, 4);

		System.arraycopy(StringUtil.intToBytes(s.bStartDirSet), 0, bytes, 236, 4);
		System.arraycopy(StringUtil.intToBytes(s.bLastLinkFlipped), 0, bytes, 240, 4);
		return bytes;
	}

	public static S_LINK_POSITION bytes2S_LINK_POSITION(byte[] bytes, int start)
	{
		// Mirrors S_LINK_POSITION2bytes from start. All eight entries of every array are filled,
		// whatever dwNumLinks says, so zero slots come back as zero-valued objects, not null.
		S_LINK_POSITION s = new S_LINK_POSITION();

		s.dwNumLinks = StringUtil.bytesToInt(bytes, start + 0);
		s.enptExactPoint = StringUtil.bytes2ENPOINT(bytes, start + 4);

		for (int i = 0; i < 8; i++)
			s.enFUID[i] = StringUtil.bytes2ENFUID(bytes, 12 + i * 16 + start);
		for (int i = 0; i < 8; i++)
			s.enptPoint[i] = StringUtil.bytes2ENPOINT(bytes, 140 + i * 8 + start);
		for (int i = 0; i < 8; i++)
			s.dwDistance[i] = StringUtil.bytesToInt(bytes, 204 + i * 4 + start);

		s.bStartDirSet = StringUtil.bytesToInt(bytes, start + 236);
		s.bLastLinkFlipped = StringUtil.bytesToInt(bytes, start + 240);
		return s;
	}

	public static byte[] S_FIND_ROUTE2bytes(S_FIND_ROUTE s)
	{
		// 22 link positions of 244 bytes fill 0..5367 (22 × 244 = 5368). The 72-byte route pack
		// follows at 5368, and the via count at 5440, for 5444 = 4 × 1361 bytes in all. Null link
		// positions stay zero-filled.
		byte[] bytes = new byte[4 * 1361];
		for (int i = 0; i < 22; i++)
		{
			if (s.sLinkPosition[i] != null)
				System.arraycopy(StringUtil.S_LINK_POSITION2bytes(s.sLinkPosition[i]), 0, bytes, i * 244, 244);
		}
		System.arraycopy(StringUtil.S_ROUTE_PACK2bytes(s.sRoutePack), 0, bytes, 5368, 72);
		System.arraycopy(StringUtil.intToBytes(s.lViaCount), 0, bytes, 5440, 4);

		return bytes;
	}

	public static S_FIND_ROUTE bytes2S_FIND_ROUTE(byte[] bytes)
	{
		S_FIND_ROUTE sFindRoute = new S_FIND_ROUTE();

		// Mirrors S_FIND_ROUTE2bytes. Each of the 22 slots gets a new S_LINK_POSITION, so the
		// result has no null entries even where the writer skipped one.
		for (int i = 0; i < 22; i++)
			sFindRoute.sLinkPosition[i] = StringUtil.bytes2S_LINK_POSITION(bytes, i * 244);
		sFindRoute.sRoutePack = bytes2S_ROUTE_PACK(bytes, 5368);
		sFindRoute.lViaCount = StringUtil.bytesToInt(bytes, 5440);
		return sFindRoute;
	}

	public static byte[] POSITIONING_SOURCE2bytes(POSITIONING_SOURCE ps)
	{
		// 56 bytes: the tick at 0, six shorts at 4..15, the location point at 16..23, seven ints
		// at 24..51, and four single bytes at 52..55.
		byte[] bytes = new byte[56];
		System.arraycopy(StringUtil.intToBytes(ps.ulUpdatedTick), 0, bytes, 0, 4); // UINT32
		System.arraycopy(StringUtil.shortToBytes(ps.usYear), 0, bytes, 4, 2); // UINT16
		System.arraycopy(StringUtil.shortToBytes(ps.usMonth), 0, bytes, 6, 2); // UINT16
		System.arraycopy(StringUtil.shortToBytes(ps.usDay), 0, bytes, 8, 2); // UINT16
		System.arraycopy(StringUtil.shortToBytes(ps.usHour), 0, bytes, 10, 2); // UINT16
		System.arraycopy(StringUtil.shortToBytes(ps.usMinute), 0, bytes, 12, 2); // UINT16
		System.arraycopy(StringUtil.shortToBytes(ps.usSecond), 0, bytes, 14, 2); // UINT16
		System.arraycopy(StringUtil.ENPOINT2Byte(ps.ptLocation), 0, bytes, 16, 8); // ENPOINT
		System.arraycopy(StringUtil.intToBytes(ps.lAltitude), 0, bytes, 24, 4); // INT32
		System.arraycopy(StringUtil.intToBytes(ps.lCourseDeg10), 0, bytes, 28, 4); // INT32
		System.arraycopy(StringUtil.intToBytes(ps.lSpeed), 0, bytes, 32, 4); // INT32
		System.arraycopy(StringUtil.intToBytes(ps.lReliability), 0, bytes, 36, 4); // INT32
		System.arraycopy(StringUtil.intToBytes(ps.isVehicleSrcValid), 0, bytes, 40, 4); // INT32
		System.arraycopy(StringUtil.intToBytes(ps.lAvgSpeedDrv), 0, bytes, 44, 4); // UINT32
		System.arraycopy(StringUtil.intToBytes(ps.lStrWhDeg10), 0, bytes, 48, 4); // UINT32
		bytes[52] = ps.nSysPwrMd;
		bytes[53] = ps.nSysPwrMdV;
		bytes[54] = ps.nValidity;
		bytes[55] = ps.nVehMovState;

		return bytes;
	}

	public static POSITIONING_SOURCE bytes2POSITIONING_SOURCE(byte[] bytes, int start)
	{
		POSITIONING_SOURCE ps = new POSITIONING_SOURCE();

		// Mirrors POSITIONING_SOURCE2bytes from start. The shorts come back through bytesToShort,
		// so stored values of 32768 or more read as negative.
		ps.ulUpdatedTick = StringUtil.bytesToInt(bytes, start + 0);
		ps.usYear = StringUtil.bytesToShort(bytes, start + 4);
		ps.usMonth = StringUtil.bytesToShort(bytes, start + 6);
		ps.usDay = StringUtil.bytesToShort(bytes, start + 8);
		ps.usHour = StringUtil.bytesToShort(bytes, start + 10);
		ps.usMinute = StringUtil.bytesToShort(bytes, start + 12);
		ps.usSecond = StringUtil.bytesToShort(bytes, start + 14);
		ps.ptLocation = StringUtil.bytes2ENPOINT(bytes, start + 16);
		ps.lAltitude = StringUtil.bytesToInt(bytes, start + 24);
		ps.lCourseDeg10 = StringUtil.bytesToInt(bytes, start + 28);
		ps.lSpeed = StringUtil.bytesToInt(bytes, start + 32);
		ps.lReliability = StringUtil.bytesToInt(bytes, start + 36);
		ps.isVehicleSrcValid = StringUtil.bytesToInt(bytes, start + 40);
		ps.lAvgSpeedDrv = StringUtil.bytesToInt(bytes, start + 44);
		ps.lStrWhDeg10 = StringUtil.bytesToInt(bytes, start + 48);
		ps.nSysPwrMd = bytes[start + 52 + 0];
		ps.nSysPwrMdV = bytes[start + 52 + 1];
		ps.nValidity = bytes[start + 52 + 2];
		ps.nVehMovState = bytes[start + 52 + 3];

		return ps;
	}

	public static byte[] ENFUID2bytes(ENFUID e)
	{
		// 16 bytes: two shorts at 0 and 2, two ints at 4 and 8, two shorts at 12 and 14, all low
		// byte first. This is the inverse of bytes2ENFUID.
		byte[] bytes = new byte[16];
		System.arraycopy(StringUtil.shortToBytes(e.wCountryCode), 0, bytes, 0, 2);
		System.arraycopy(StringUtil.shortToBytes(e.wDatasetID), 0, bytes, 0 + 2, 2);
		System.arraycopy(StringUtil.intToBytes(e.lMainMeshIndex), 0, bytes, 0 + 4, 4);
		System.arraycopy(StringUtil.intToBytes(e.lSubMeshIndex), 0, bytes, 0 + 8, 4);
		System.arraycopy(StringUtil.shortToBytes(e.wLevel), 0, bytes, 0 + 12, 2);
		System.arraycopy(StringUtil.shortToBytes(e.wSeqID), 0, bytes, 0 + 14, 2);
		return bytes;
	}

	public static ENFUID bytes2ENFUID(byte[] bytes)
	{
		// Same as the start-based overload with start 0.
		ENFUID e = new ENFUID();
		e.wCountryCode = StringUtil.bytesToShort(bytes, 0);
		e.wDatasetID = StringUtil.bytesToShort(bytes, 2);
		e.lMainMeshIndex = StringUtil.bytesToInt(bytes, 4);
		e.lSubMeshIndex = StringUtil.bytesToInt(bytes, 8);
		e.wLevel = StringUtil.bytesToShort(bytes, 12);
		e.wSeqID = StringUtil.bytesToShort(bytes, 14);
		return e;
	}

	public static ENFUID bytes2ENFUID(byte[] bytes, int start)
	{
		ENFUID e = new ENFUID();
		e.wCountryCode = StringUtil.bytesToShort(bytes, start + 0);
		e.wDatasetID = StringUtil.bytesToShort(bytes, start + 2);
		e.lMainMeshIndex = StringUtil.bytesToInt(bytes, start + 4);
		e.lSubMeshIndex = StringUtil.bytesToInt(bytes, start + 8);
		e.wLevel = StringUtil.bytesToShort(bytes, start + 12);
		e.wSeqID = StringUtil.bytesToShort(bytes, start + 14);
		return e;
	}

	public static byte[] S_ROUTE_PACK2bytes(S_ROUTE_PACK s)
	{
		// 16 (ENFUID) + 4 + 4 + 48 (PATHFIND_OPTION) = 72 bytes, the size of the route-pack slot
		// in S_FIND_ROUTE2bytes.
		byte[] bytes = new byte[72];
		System.arraycopy(StringUtil.ENFUID2bytes(s.enCurrentLink), 0, bytes, 0, 16);
		System.arraycopy(StringUtil.intToBytes(s.dwHeading), 0, bytes, 16, 4);
		System.arraycopy(StringUtil.intToBytes(s.bRerouting), 0, bytes, 20, 4);
		System.arraycopy(StringUtil.PATHFIND_OPTION2Byte(s.sOption), 0, bytes, 24, 48);
		return bytes;
	}

	public static S_ROUTE_PACK bytes2S_ROUTE_PACK(byte[] bytes, int start)
	{
		S_ROUTE_PACK s = new S_ROUTE_PACK();

		s.enCurrentLink = StringUtil.bytes2ENFUID(bytes, start + 0);
		s.dwHeading = StringUtil.bytesToInt(bytes, start + 16);
		s.bRerouting = StringUtil.bytesToInt(bytes, start + 20);
		s.sOption = StringUtil.Bytes2PATHFIND_OPTION(bytes, start + 24);

		return s;
	}

	public static byte[] NAVLINK_GUIDANCEDATA2bytes(NAVLINK_GUIDANCEDATA n)
	{
		// Two layouts share the first 552 bytes: ten ints at 0..39, the current street at 40 and
		// the next street at 296. The static EnNavCore2Activity.bUseExtention chooses the rest.
		// The extended layout gives the exit 32 bytes instead of 16, so every later field sits 16
		// bytes further on, and the result is 6332 bytes instead of 6316.
		byte[] bytes = new byte[6316];
		byte[] bytes_ext = new byte[6332];

		System.arraycopy(StringUtil.intToBytes(n.dwNotificationCode), 0, bytes, 0, 4);
		System.arraycopy(StringUtil.intToBytes(n.dwManeuver), 0, bytes, 4 + 0, 4);
		System.arraycopy(StringUtil.intToBytes(n.dwNextManeuver), 0, bytes, 4 + 4, 4);
		System.arraycopy(StringUtil.intToBytes(n.lDistanceToManeuver), 0, bytes, 4 + 8, 4);
		System.arraycopy(StringUtil.intToBytes(n.lDistanceToNextManeuver), 0, bytes, 12 + 4, 4);
		System.arraycopy(StringUtil.intToBytes(n.bThenGuidance), 0, bytes, 16 + 4, 4);

		System.arraycopy(StringUtil.intToBytes(n.lTotalDist), 0, bytes, 20 + 4, 4);
		System.arraycopy(StringUtil.intToBytes(n.lTotalTime), 0, bytes, 24 + 4, 4);
		System.arraycopy(StringUtil.intToBytes(n.lRemainingDist), 0, bytes, 28 + 4, 4);
		System.arraycopy(StringUtil.intToBytes(n.lRemainingTime), 0, bytes, 32 + 4, 4);

		if (n.szCurrentStreet != null && n.szCurrentStreet.length > 0)
			System.arraycopy(n.szCurrentStreet, 0, bytes, 36 + 4, n.szCurrentStreet.length);
		if (n.szNextStreet != null && n.szNextStreet.length > 0)
			System.arraycopy(n.szNextStreet, 0, bytes, 292 + 4, n.szNextStreet.length);
		// Extended layout: exit 552..583, sign from 584, lane data 840..895, ten active-lane ints
		// 896..935, the sign count at 936 and the sign block 940..6315. The base buffer is then
		// copied into the 6332-byte one, and the four trailing ints go to 6316..6331.
		if (EnNavCore2Activity.bUseExtention)
		{
			if (n.szExit != null && n.szExit.length > 0)
				System.arraycopy(n.szExit, 0, bytes, 552, n.szExit.length);
			if (n.szSign != null && n.szSign.length > 0)
				System.arraycopy(n.szSign, 0, bytes, 584, n.szSign.length);

			if (n.ldInfo != null && n.ldInfo.length > 0)
			{
				// ldInfo is copied as 56 bytes whatever its length, so a non-empty ldInfo must
				// hold at least 56. The ten aryActiveLane values are written only when ldInfo is
				// non-empty.
				System.arraycopy(n.ldInfo, 0, bytes, 840, 14 * 4);
				for (int i = 0; i < 10; i++)
					System.arraycopy(StringUtil.intToBytes(n.aryActiveLane[i]), 0, bytes, 896 + i * 4, 4);
			}

			System.arraycopy(StringUtil.intToBytes(n.lConnectivitySignCount), 0, bytes, 936, 4);

			// A non-empty arylcsInfo must hold at least 5376 bytes. The street, exit and sign
			// arrays are copied at their own length and must fit their slots.
			if (n.arylcsInfo != null && n.arylcsInfo.length > 0)
				System.arraycopy(n.arylcsInfo, 0, bytes, 940, 5376);

			// the extended layout is 16 bytes longer; the trailing fields go past the base buffer
			System.arraycopy(bytes, 0, bytes_ext, 0, bytes.length);
			System.arraycopy(StringUtil.intToBytes(n.lDegreeDiff10), 0, bytes_ext, 6316, 4);
			System.arraycopy(StringUtil.intToBytes(n.lNextDegreeDiff10), 0, bytes_ext, 6320, 4);
			System.arraycopy(StringUtil.intToBytes(n.bManeuverChange), 0, bytes_ext, 6324, 4);
			System.arraycopy(StringUtil.intToBytes(n.bShowDist), 0, bytes_ext, 6328, 4);
			return bytes_ext;
		}
		else
		{
			// Base layout: exit 552..567 (16 bytes), sign from 568, lane data 824..879, active
			// lanes 880..919, count at 920, sign block 924..6299, and the four trailing ints at
			// 6300..6315, which end exactly at the 6316-byte buffer.
			if (n.szExit != null && n.szExit.length > 0)
				System.arraycopy(n.szExit, 0, bytes, 552, n.szExit.length);
			if (n.szSign != null && n.szSign.length > 0)
				System.arraycopy(n.szSign, 0, bytes, 568, n.szSign.length);

			if (n.ldInfo != null && n.ldInfo.length > 0)
			{
				System.arraycopy(n.ldInfo, 0, bytes, 824, 14 * 4);
				for (int i = 0; i < 10; i++)
					System.arraycopy(StringUtil.intToBytes(n.aryActiveLane[i]), 0, bytes, 880 + i * 4, 4);
			}

			System.arraycopy(StringUtil.intToBytes(n.lConnectivitySignCount), 0, bytes, 920, 4);

			if (n.arylcsInfo != null && n.arylcsInfo.length > 0)
				System.arraycopy(n.arylcsInfo, 0, bytes, 924, 5376);

			System.arraycopy(StringUtil.intToBytes(n.lDegreeDiff10), 0, bytes, 6300, 4);
			System.arraycopy(StringUtil.intToBytes(n.lNextDegreeDiff10), 0, bytes, 6304, 4);
			System.arraycopy(StringUtil.intToBytes(n.bManeuverChange), 0, bytes, 6308, 4);
			System.arraycopy(StringUtil.intToBytes(n.bShowDist), 0, bytes, 6312, 4);
			return bytes;
		}
	}

	public static LANEDIRECTION bytes2LANEDIRECTION(byte[] bytes)
	{
		// Reads 56 bytes: an int at 0, shorts at 4 and 6, sixteen lane shorts at 8..39, and 16 raw
		// attribute bytes at 40..55. A null buffer returns null instead of a struct.
		if (bytes != null)
		{
			LANEDIRECTION l = new LANEDIRECTION();
			l.ulSourceSeqLinkID = StringUtil.bytesToInt(bytes, 0);
			l.wNum = StringUtil.bytesToShort(bytes, 4);
			l.wDatasetID = StringUtil.bytesToShort(bytes, 6);

			for (int i = 0; i < 16; i++)
				l.wLanes[i] = StringUtil.bytesToShort(bytes, 8 + (i * 2));

			System.arraycopy(bytes, 40, l.byAttribute, 0, 16);

			return l;
		}
		else
		{
			return null;
		}
	}

	public static LANECONNECTIVITYSIGN bytes2LANECONNECTIVITYSIGN(byte[] bytes)
	{
		if (bytes != null)
		{
			// The numeric head takes 24 bytes and the six fixed-width text fields take 4 + 32 +
			// 192 + 192 + 128 + 128 = 676, so one record is 700 bytes, the record size the array
			// reader steps by. bActiveLane is true only when its short is exactly 1. Texts use the
			// default charset, and trim removes their zero padding.
			LANECONNECTIVITYSIGN ls = new LANECONNECTIVITYSIGN();
			ls.ulSourceSeqLinkID = StringUtil.bytesToInt(bytes, 0);
			ls.wCountryCode = StringUtil.bytesToShort(bytes, 4);
			ls.wDatasetID = StringUtil.bytesToShort(bytes, 6);
			ls.wStartLaneIndex = StringUtil.bytesToShort(bytes, 8);
			ls.wLastLaneIndex = StringUtil.bytesToShort(bytes, 10);
			ls.wToLinkCount = StringUtil.bytesToShort(bytes, 12);
			ls.bActiveLane = (StringUtil.bytesToShort(bytes, 14) == 1) ? true : false;
			ls.ulShieldType = StringUtil.bytesToInt(bytes, 16);
			for (int i = 0; i < 1; i++)
				ls.arrulToLinkID[i] = StringUtil.bytesToInt(bytes, 20 + (i * 4));

			ls.tszRouteDir = new String(bytes, 24, 4).trim();
			ls.tszExitNumber = new String(bytes, 28, 32).trim();
			ls.tszRouteNumber = new String(bytes, 60, 192).trim();
			ls.tszStreetName = new String(bytes, 252, 192).trim();
			ls.tszPlaceName = new String(bytes, 444, 128).trim();
			ls.tszOtherPlaceName = new String(bytes, 572, 128).trim();

			return ls;
		}
		else
		{
			return null;
		}
	}

	public static LANECONNECTIVITYSIGN[] bytes2LANECONNECTIVITYSIGNARRAY(byte[] bytes, int count)
	{
		if (bytes == null)
			return null;
		else
		{
			// The result always has 16 slots: a count above 16 throws, and slots from count onward
			// stay null. Record i begins at i × 700; for i = 2 that is 1400, and its street name
			// starts at 1400 + 252 = 1652.
			LANECONNECTIVITYSIGN[] lsa = new LANECONNECTIVITYSIGN[16];
			final int size = 700;
			for (int i = 0; i < count; i++)
			{
				LANECONNECTIVITYSIGN ls = new LANECONNECTIVITYSIGN();
				ls.ulSourceSeqLinkID = StringUtil.bytesToInt(bytes, i * size + 0);
				ls.wCountryCode = StringUtil.bytesToShort(bytes, i * size + 4);
				ls.wDatasetID = StringUtil.bytesToShort(bytes, i * size + 6);
				ls.wStartLaneIndex = StringUtil.bytesToShort(bytes, i * size + 8);
				ls.wLastLaneIndex = StringUtil.bytesToShort(bytes, i * size + 10);
				ls.wToLinkCount = StringUtil.bytesToShort(bytes, i * size + 12);
				ls.bActiveLane = (StringUtil.bytesToShort(bytes, i * size + 14) == 1);
				ls.ulShieldType = StringUtil.bytesToInt(bytes, i * size + 16);
				for (int j = 0; j < 1; j++)
				{
					ls.arrulToLinkID[j] = StringUtil.bytesToInt(bytes, i * size + 20 + (j * 4));
				}
				ls.tszRouteDir = new String(bytes, i * size + 20 + 4, 4).trim();
				ls.tszExitNumber = new String(bytes, i * size + 20 + 4 + 4, 32).trim();
				ls.tszRouteNumber = new String(bytes, i * size + 20 + 4 + 4 + 32, 192).trim();
				ls.tszStreetName = new String(bytes, i * size + 20 + 4 + 4 + 32 + 192, 192).trim();
				ls.tszPlaceName = new String(bytes, i * size + 20 + 4 + 4 + 32 + 192 + 192, 128).trim();
				ls.tszOtherPlaceName = new String(bytes, i * size + 20 + 4 + 4 + 32 + 192 + 192 + 128, 128).trim();

				lsa[i] = ls;
			}
			return lsa;
		}
	}

	public static TransferHeader bytes2TranferHeader(byte[] bytes, int start)
	{
		// Three ints at start, start + 4 and start + 8, so 12 bytes are read.
		TransferHeader header = new TransferHeader();
		header.dwProtocolVer = StringUtil.bytesToInt(bytes, start);
		header.dwDataType = StringUtil.bytesToInt(bytes, start + 4);
		header.dwTotalSize = StringUtil.bytesToInt(bytes, start + 8);
		return header;
	}

	public static byte[] CUSTOMLABEL_INFO_ARRAY2bytes(CUSTOMLABEL_INFO[] c)
	{
		// Each label takes 524 bytes: a 4-byte type, an 8-byte point, then 512 name bytes. Each
		// name array must be at least 512 bytes long. An empty input array gives an empty result.
		byte[] bytes = new byte[524 * c.length];
		for (int i = 0; i < c.length; i++)
		{
			System.arraycopy(StringUtil.intToBytes(c[i].type), 0, bytes, 524 * i, 4);
			System.arraycopy(StringUtil.ENPOINT2Byte(c[i].point), 0, bytes, 4 + 524 * i, 8);
			System.arraycopy(c[i].name, 0, bytes, 12 + 524 * i, 512);
		}
		return bytes;
	}

	public static float M_TO_MILE(long m)
	{
		// Each converter takes a whole-number long and multiplies by a rounded constant, returning
		// a float. FT_TO_MILE uses 0.000189, so 5280 ft gives 0.99792, not exactly 1; FT_TO_KM
		// similarly uses 0.000305.
		return m / 1609.344f;
	}

	public static float KM_TO_MILE(long km)
	{
		return km * 0.621371f;
	}

	public static float FT_TO_MILE(long ft)
	{
		return ft * 0.000189f;
	}

	public static float M_TO_FT(long m)
	{
		return m * 3.28084f;
	}

	public static float KM_TO_FT(long km)
	{
		return km * 3280.84f;
	}

	public static float MILE_TO_FT(long mile)
	{
		return mile * 5280.f;
	}

	public static float KM_TO_M(long km)
	{
		return km * 1000.f;
	}

	public static float FT_TO_M(long ft)
	{
		return ft * 0.3048f;
	}

	public static float MILE_TO_M(long mile)
	{
		return mile * 1609.344f;
	}

	public static float M_TO_KM(long m)
	{
		return m * 0.001f;
	}

	public static float FT_TO_KM(long ft)
	{
		return ft * 0.000305f;
	}

	public static float MILE_TO_KM(long mile)
	{
		return mile * 1.609344f;
	}

	public static double getDistanceBetweenTwoPoint(double x1, double y1, double x2, double y2)
	{
		// Euclidean distance, in whatever unit the coordinates use; raising to the power 0.5 is
		// the square root. For (0,0) and (3,4) the result is 5.
		return Math.pow((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2), 0.5);
	}

	public static double getDistanceBetweenTwoPoint(ENPOINT ePt1, ENPOINT ePt2)
	{
		return getDistanceBetweenTwoPoint(ePt1.x, ePt1.y, ePt2.x, ePt2.y);
	}

	public static double getAngleBetweenTwoPoint(double x1, double y1, double x2, double y2)
	{
		// atan2 gives radians in -π..π, converted to degrees in -180..180. 0 points along +x and
		// 90 along +y: from (0,0) to (0,5) gives 90.
		return Math.atan2(y2 - y1, x2 - x1) * 180 / Math.PI;
	}

	public static double getAngleBetweenTwoPoint(ENPOINT ePt1, ENPOINT ePt2)
	{
		return getAngleBetweenTwoPoint(ePt1.x, ePt1.y, ePt2.x, ePt2.y);
	}

	public static int getAngleImageResource(double angle)
	{
		// The cast applies to angle + 180 before the integer division, so each 15-degree band
		// picks one drawable. -90 gives 90 / 15 = 6, which is arrow0; 0 gives 12, which is
		// arrow270; exactly 180 gives 24 and falls through to the default.
		int ang = (int) (angle + 180) / 15;
		switch (ang)
		{
		case 0:
			return R.drawable.arrow90;
		case 1:
			return R.drawable.arrow75;
		case 2:
			return R.drawable.arrow60;
		case 3:
			return R.drawable.arrow45;
		case 4:
			return R.drawable.arrow30;
		case 5:
			return R.drawable.arrow15;
		case 6:
			return R.drawable.arrow0;
		case 7:
			return R.drawable.arrow345;
		case 8:
			return R.drawable.arrow330;
		case 9:
			return R.drawable.arrow315;
		case 10:
			return R.drawable.arrow300;
		case 11:
			return R.drawable.arrow285;
		case 12:
			return R.drawable.arrow270;
		case 13:
			return R.drawable.arrow255;
		case 14:
			return R.drawable.arrow240;
		case 15:
			return R.drawable.arrow225;
		case 16:
			return R.drawable.arrow210;
		case 17:
			return R.drawable.arrow195;
		case 18:
			return R.drawable.arrow180;
		case 19:
			return R.drawable.arrow165;
		case 20:
			return R.drawable.arrow150;
		case 21:
			return R.drawable.arrow135;
		case 22:
			return R.drawable.arrow120;
		case 23:
			return R.drawable.arrow105;

		}
		return R.drawable.arrow90;
	}

	public static int compareDateString(String date1, String date2, boolean bRecentIsFirst, char... sep)
			throws NumberFormatException
	{
		// Only the first space-separated token of each string is used for the date part. With no
		// sep characters the method returns 0. With sep[0], that token is split on sep[0], and the
		// fields are compared numerically from left to right, so the most significant field must
		// come first. The first unequal pair decides: "5-8" against "5-3" returns 8 - 3 = 5, or -5
		// when bRecentIsFirst is set.
		StringTokenizer st1 = new StringTokenizer(date1, " ");
		StringTokenizer st2 = new StringTokenizer(date2, " ");

		String date1format1 = (String) st1.nextElement();
		String date2format1 = (String) st2.nextElement();

		if (sep.length > 0)
		{
			StringTokenizer buf1 = new StringTokenizer(date1format1, sep[0] + "");
			StringTokenizer buf2 = new StringTokenizer(date2format1, sep[0] + "");

			while (buf1.hasMoreElements())
			{
				int i = Integer.parseInt((String) buf1.nextElement());
				int j = Integer.parseInt((String) buf2.nextElement());

				if (i != j)
				{
					if (bRecentIsFirst)
						return j - i;
					else
						return i - j;
				}
			}
		}

		// With a second sep value, the second space-separated tokens are split on ':' (sep[1]
		// itself is not used as a delimiter) and compared the same way. date2 needs at least as
		// many tokens and fields as date1, or nextElement throws NoSuchElementException;
		// non-numeric fields throw NumberFormatException.
		if (sep.length > 1)
		{
			String date1format2 = (String) st1.nextElement();
			String date2format2 = (String) st2.nextElement();

			StringTokenizer buf1 = new StringTokenizer(date1format2, ":");
			StringTokenizer buf2 = new StringTokenizer(date2format2, ":");

			while (buf1.hasMoreElements())
			{
				int i = Integer.parseInt((String) buf1.nextElement());
				int j = Integer.parseInt((String) buf2.nextElement());

				if (i != j)
				{
					if (bRecentIsFirst)
						return j - i;
					else
						return i - j;
				}
			}
		}

		return 0;
	}

	public static String getCString(byte[] str)
	{
		int i = 0;
		// Stops at the first zero byte and decodes with the default charset. With no zero byte the
		// whole array is used; a zero at index 0 gives "".
		for (i = 0; i < str.length; i++)
		{
			if (str[i] == 0)
			{
				break;
			}
		}
		return new String(str, 0, i);
	}

	public boolean isNumeric(String str)
	{
		// The whole string must match, so "" gives false. These three checks are instance methods
		// and need a StringUtil instance.
		return Pattern.matches("[0-9]+", str);
	}

	public boolean isAlpha(String str)
	{
		return Pattern.matches("[a-zA-Z]+", str);
	}

	public boolean isAlphaNumeric(String str)
	{
		return Pattern.matches("[a-zA-Z0-9]+", str);
	}

	/**
	 * Despite the name, this sorts the array in place into descending order: it swaps whenever a
	 * later element is larger, then returns the same array. {2, 3, 1} becomes {3, 2, 1}, not {1,
	 * 3, 2}. The cost is quadratic in the length.
	 */
	public static int[] reverse(int[] list)
	{
		// The outer for loop walks through the entire list, one element at a time.
		for (int i = 0; i < list.length - 1; i++)
		{
			// The inner loop compares the current element "i" to each remaining element in the list "j".
			for (int j = i + 1; j < list.length; j++)
			{
				// Compare element i and j
				if (list[i] < list[j])
				{
					int tmp = list[i]; // Move element i into temp variable
					list[i] = list[j]; // Move element j into element i
					list[j] = tmp; // Move element i from temp back into element j
				}
			}
		}
		return list;
	}

	public static int getDisplayHeightDiv(Activity pActivity, int div)
	{
		// When the flag on EnNavCore2Activity checked first is set, the window's layout height is
		// used. If height / div comes out as -1 (for example -1 with div 1), the cached
		// Resource.MYSPIN_HEIGHT is returned instead; any other result with div 1 refreshes that
		// cache. Otherwise the default display's height is divided: 1080 with div 4 gives 270.
		if (EnNavCore2Activity.isMySpinConnected)
		{
			int height = pActivity.getWindow().getAttributes().height;

			if (height / div != -1)
			{
				if (div == 1)
				{
					Resource.MYSPIN_HEIGHT = height / div;
				}
			}

			if (height / div == -1)
			{
				return Resource.MYSPIN_HEIGHT;
			}

			return height / div;
		}
		Display display = pActivity.getWindowManager().getDefaultDisplay();

		return display.getHeight() / div;
	}

	public static int getDisplayWidthDiv(Activity pActivity, int div)
	{
		// Same rules as getDisplayHeightDiv, applied to width and the cached
		// Resource.MYSPIN_WIDTH.
		if (EnNavCore2Activity.isMySpinConnected)
		{
			int width = pActivity.getWindow().getAttributes().width;

			if (width / div != -1)
			{
				if (div == 1)
				{
					Resource.MYSPIN_WIDTH = width / div;
				}
			}

			if (width / div == -1)
			{
				return Resource.MYSPIN_WIDTH;
			}
			return width / div;
		}
		Display display = pActivity.getWindowManager().getDefaultDisplay();

		return display.getWidth() / div;
	}

	public static HybridHeader bytes2HybridHeader(byte[] bytes, int start)
	{
		HybridHeader header = new HybridHeader();

		// Five ints are read. Each step advances by EnNavCore2Activity.sizeof(3), so the offsets
		// depend on that value; bytes2GuidanceInfo uses the same step.
		int Offset = 0;

		header.dwProtocolVer = StringUtil.bytesToInt(bytes, start + Offset);
		Offset += EnNavCore2Activity.sizeof(3);
		header.dwDataType = StringUtil.bytesToInt(bytes, start + Offset);
		Offset += EnNavCore2Activity.sizeof(3);
		header.dwTotalSize = StringUtil.bytesToInt(bytes, start + Offset);
		Offset += EnNavCore2Activity.sizeof(3);
		header.dwTargetLocalization = StringUtil.bytesToInt(bytes, start + Offset);
		Offset += EnNavCore2Activity.sizeof(3);
		header.dwReserved = StringUtil.bytesToInt(bytes, start + Offset);

		return header;
	}
	
	public static byte[] hybridHeader2Bytes(HybridHeader header)
	{
		int Offset = 0;
		
		// 32 bytes: six ints at 0..23, low byte first, then 8 zero bytes at 24..31.
		byte[] byteHeader = new byte[32];
		System.arraycopy(intToBytes(header.dwProtocolVer), 0, byteHeader, Offset, 4);
		Offset +=4;
		System.arraycopy(intToBytes(header.dwDataType), 0, byteHeader, Offset, 4);
		Offset +=4;
		System.arraycopy(intToBytes(header.dwTotalSize), 0, byteHeader, Offset, 4);
		Offset +=4;
		System.arraycopy(intToBytes(header.dwTargetLocalization), 0, byteHeader, Offset, 4);
		Offset +=4;
		System.arraycopy(intToBytes(header.dwArchivedSize), 0, byteHeader, Offset, 4);
		Offset +=4;
		System.arraycopy(intToBytes(header.dwClientID), 0, byteHeader, Offset, 4);
		Offset +=4;
		
		byte[] tempbyte = new byte[8];
		for (int i=0; i<tempbyte.length; i++)
		{
			tempbyte[i] = 0;
		}
		System.arraycopy(tempbyte, 0, byteHeader, Offset, 8);
		
		return byteHeader;
	}

	public static int getRandomInteger(int limit)
	{
		// Returns a value from 1 to limit inclusive, using a new Random on each call. limit must
		// be positive, or nextInt throws IllegalArgumentException.
		Random oRandom = new Random();

		return oRandom.nextInt(limit) + 1;
	}

	public static boolean getWifiSignalStrength(Context context)
	{
		// Reduces the Wi-Fi RSSI to a level from 0 to 100 and returns true only above 10. From API
		// 14 the platform's calculateSignalLevel does the mapping. Older versions map -100..-55
		// dBm linearly: -80 gives 20 × 100 / 45 = 44. The level is logged either way.
		final int MIN_RSSI = -100;
		final int MAX_RSSI = -55;
		// -100 : -55 --> (45)
		final int levels = 101;
		int signalStrangth;
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		int rssi = (int) info.getRssi();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		{
			signalStrangth = WifiManager.calculateSignalLevel(info.getRssi(), levels);
		}
		else
		{
			if (rssi <= MIN_RSSI)
			{
				signalStrangth = 0;
			}
			else if (rssi >= MAX_RSSI)
			{
				signalStrangth = levels - 1;
			}
			else
			{
				float inputRange = (MAX_RSSI - MIN_RSSI);
				float outputRange = (levels - 1);
				signalStrangth = (int) ((float) (rssi - MIN_RSSI) * outputRange / inputRange);
			}
		}
		
		LogUtil.logServer("[getWifiSignalStrength] wifi signal : " + signalStrangth);
		return signalStrangth > 10;
	};

	public static void processWithCheckNetwork(final Context pContext, final NetworkDialogCallback callback, Dialog dialog)
	{
		ConnectivityManager connectivityManager = (ConnectivityManager) pContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

		EnNavCore2Activity navcore = GlobalVariable.getInstance(pContext).navCoreActivity;
		// The callback is stored on the navigation activity before branching, so that activity's
		// own dialogs can reach it. Only the good-Wi-Fi path clears it again.
		navcore.networkcallback = callback;
		
		if (networkInfo != null)
		{
         // Strong Wi-Fi runs onButtonOk at once; weak Wi-Fi leads to code 23, mobile or WiMAX to
         // 22, and any other type to 24. When pContext is the navigation activity itself, that
         // activity's showDialog is used; otherwise showNetworkDialog builds the dialog for the
         // same code.
         switch (networkInfo.getType())
         {
            case ConnectivityManager.TYPE_WIFI:
            			if (StringUtil.getWifiSignalStrength(pContext))
            			{
                              callback.onButtonOk();
                              navcore.networkcallback = null;
            			}
            			else
            			{
                        if (pContext instanceof EnNavCore2Activity)
                           navcore.showDialog(23);
                        else
                           showNetworkDialog(23, pContext, callback, dialog);
            			}
                  break;
            case ConnectivityManager.TYPE_MOBILE:
            case ConnectivityManager.TYPE_WIMAX:
                  if (pContext instanceof EnNavCore2Activity)
                     navcore.showDialog(22);
                  else
                     showNetworkDialog(22, pContext, callback, dialog);
                  break;
             default:
                 if (pContext instanceof EnNavCore2Activity)
                    navcore.showDialog(24);
                 else
                    showNetworkDialog(24, pContext, callback, dialog);
                 break;
         }
		}
      else
      {
         // With no active network, a nav-link value below 50 other than 30 shows code 24.
         // Otherwise the nav-link buffer is locked and a write is started;
         // finish2WriteNavLinkBuffer runs only when the start returns 0, and the unlock follows
         // whatever the start returned.
         if (EnNavCore2Activity.getNavLinkConnected() < 50 && EnNavCore2Activity.getNavLinkConnected() != 30)
         {
             if (pContext instanceof EnNavCore2Activity)
                navcore.showDialog(24);
             else
                showNetworkDialog(24, pContext, callback, dialog);
         }
         else
         {
             EnNavCore2Activity.lockNavLinkBuffer();
             if (EnNavCore2Activity.start2WriteNavLinkBuffer(0,65590)==0)
             {
             	EnNavCore2Activity.finish2WriteNavLinkBuffer();
             }
             EnNavCore2Activity.unlockNavLinkBuffer();
         }
      }

	}

	public static void showNetworkDialog(int status, final Context pContext, final NetworkDialogCallback networkcallback, Dialog dialog)
   {
      // Any dialog passed in is dismissed first, so only the new one stays on screen.
      if (dialog != null)
      {
         if (dialog.isShowing())
            dialog.dismiss();

         dialog = null;
      }

      // Code 22 gets two buttons: OK calls onButtonOk and NO calls onButtonCancel. Codes 23 and 24
      // get a single OK that calls onButtonCancel. All three dialogs are not cancelable, and any
      // other code builds and shows nothing.
      switch (status)
      {
         case 22:
         {
            final CustomDialog mCustomDialog = new CustomDialog(pContext, 2);
            mCustomDialog.setTitle(R.string.ALERT);
            mCustomDialog.setMessage(R.string.CONNECT3GMSG);
            mCustomDialog.setCancelable(false);
            mCustomDialog.setPositiveButton(R.string.OK, new View.OnClickListener()
            {
               @Override
               public void onClick(View v)
               {
                  if (networkcallback != null)
                     networkcallback.onButtonOk();
                  mCustomDialog.dismiss();
               }
            });
            mCustomDialog.setNegativeButton(R.string.NO, new View.OnClickListener()
            {
               @Override
               public void onClick(View v)
               {
                  if (networkcallback != null)
                     networkcallback.onButtonCancel();
                  mCustomDialog.dismiss();
               }
            });

            dialog = mCustomDialog;
            break;
         }
         case 23:
         {
            final CustomDialog mWifiLowCustomDialog = new CustomDialog(pContext, 1);
            mWifiLowCustomDialog.setTitle(R.string.ALERT);
            mWifiLowCustomDialog.setMessage(R.string.LOW_SIGNAL_MSG);
            mWifiLowCustomDialog.setCancelable(false);
            mWifiLowCustomDialog.setPositiveButton(R.string.OK, new View.OnClickListener()
            {
               @Override
               public void onClick(View v)
               {
                  if (networkcallback != null)
                     networkcallback.onButtonCancel();
                  mWifiLowCustomDialog.dismiss();
               }
            });
            dialog = mWifiLowCustomDialog;
            break;
         }
         case 24:
         {
            final CustomDialog mNoNetWorkCustomDialog = new CustomDialog(pContext, 1);
            mNoNetWorkCustomDialog.setTitle(R.string.ALERT);
            mNoNetWorkCustomDialog.setMessage(R.string.CHECK_INTERNET);
            mNoNetWorkCustomDialog.setCancelable(false);
            mNoNetWorkCustomDialog.setPositiveButton(R.string.OK, new View.OnClickListener()
            {
               @Override
               public void onClick(View v)
               {
                  if (networkcallback != null)
                     networkcallback.onButtonCancel();
                  mNoNetWorkCustomDialog.dismiss();
               }
            });
            dialog = mNoNetWorkCustomDialog;
            break;
         }
         default:
            break;
      }
      if (dialog != null)
      {
         if (!dialog.isShowing())
            dialog.show();
      }
   }

	public static String checkNetworkForEmail(Context pContext)
	{
		String s = "";
		// Classifies the network the same way as processWithCheckNetwork and returns a plain
		// English label instead of showing a dialog; it has no nav-link fallback.
		ConnectivityManager connectivityManager = (ConnectivityManager) pContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo != null)
		{
			switch (networkInfo.getType())
			{
			case ConnectivityManager.TYPE_WIFI:
				if (StringUtil.getWifiSignalStrength(pContext))
				{
					s = "Wifi";
				}
				else
				{
					s = "Wifi Low signal";
				}
				break;
			case ConnectivityManager.TYPE_MOBILE:
			case ConnectivityManager.TYPE_WIMAX:
				s = "Mobile Network";
				break;
			default:
				s = "Network Not avaliable";
			}
		}
		else
		{
			s = "Network Not avaliable";
		}
		return s;
	}

	// Register dialog for MySpin
	public static void registerDialogForMySpin(Dialog dialog)
	{
		dialog.show();
	}

	public static void changeSizeForMirrorLink(Activity pActivity, View view, int sizeGrade)
	{
		// Text views get sizeGrade as a dip text size. Image views and linear layouts become a
		// square of sizeGrade × density pixels: grade 30 at density 2 gives 60 × 60. Images are
		// also stretched with FIT_XY. The view must already have layout params; null views and
		// other types are left alone.
		DisplayMetrics dm = new DisplayMetrics();
		pActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		float mDensity = dm.density;

		if (view != null)
		{
			if (view instanceof TextView)
			{
				((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeGrade);
			}
			else if (view instanceof ImageView)
			{
				((ImageView) view).getLayoutParams().height = (int) (sizeGrade * mDensity);
				((ImageView) view).getLayoutParams().width = (int) (sizeGrade * mDensity);
				((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
			}
			else if (view instanceof Button)
			{
				((Button) view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeGrade);
			}
			else if (view instanceof BackEditText)
			{
				((BackEditText) view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeGrade);
			}
			else if (view instanceof EditText)
			{
				((EditText) view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeGrade);
			}
			else if (view instanceof LinearLayout)
			{
				((LinearLayout) view).getLayoutParams().height = (int) (sizeGrade * mDensity);
				((LinearLayout) view).getLayoutParams().width = (int) (sizeGrade * mDensity);
			}
		}
	}

	public static void changeScaleForMirrorLink(Activity pActivity, View view, int size)
	{
		DisplayMetrics dm = new DisplayMetrics();
		pActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		float mDensity = dm.density;

		// Height becomes size × density, and width keeps the drawable's aspect ratio, rounded up:
		// size 40 at density 1.5 gives height 60, and a 100 × 50 drawable gives width ceil(60 ×
		// 100 / 50) = 120. Views without a drawable are left unchanged.
		if (view != null && view instanceof ImageView)
		{
			Drawable d = ((ImageView) view).getDrawable();

			if (d != null)
			{
				int height = (int) (size * mDensity);
				((ImageView) view).getLayoutParams().height = height;
				((ImageView) view).getLayoutParams().width = (int) (Math.ceil((float) height * d.getIntrinsicWidth() / d.getIntrinsicHeight()));
				((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
			}
		}
	}

	public static SpannableStringBuilder changeSizeForDialogMessage(Activity pActivity, String stringMessage, int fontSize)
	{
		DisplayMetrics dm = new DisplayMetrics();
		pActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		float mDensity = dm.density;

		SpannableStringBuilder builder = new SpannableStringBuilder(stringMessage);
		// AbsoluteSizeSpan takes pixels, so the dip-like size is scaled by density: 16 at density
		// 2 gives 32 px across the whole text.
		int size = (int) (fontSize * mDensity);
		AbsoluteSizeSpan builder2 = new AbsoluteSizeSpan(size);
		builder.setSpan(builder2, 0, builder.length(),
				android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		return builder;
	}

	public static SpannableStringBuilder changeColorForMirrorLink(Activity pActivity, String stringMessage)
	{

		SpannableStringBuilder builder = new SpannableStringBuilder(stringMessage);
		// Only the first N characters are colored, where N is the length of the CAUTIONMSG string.
		// stringMessage must be at least that long, or setSpan throws IndexOutOfBoundsException.
		final String original = pActivity.getResources().getString(R.string.CAUTIONMSG);
		ForegroundColorSpan builder2 = new ForegroundColorSpan(Color.rgb(254, 193, 193));
		builder.setSpan(builder2, 0, original.length(),
				android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		return builder;
	}
	
	public static String getLanguageForURLS(int textLang)
	{
		// textLang indexes the language settings list and must be a valid index. The entry's
		// textID is mapped to a code, and unknown IDs give "*". The French and Spanish codes also
		// depend on Resource.TARGET_APP.
		LanguageItemList item = new LanguageItemList(false);
		LanguageItemList.LanguageListData languagedata = (LanguageItemList.LanguageListData)item.getSettingList().get(textLang);
		String LanguageCode = "*";
		switch(languagedata.textID)
		{
			case R.string.ENGLISHUSTEXT:
				// 영어 (미국)
				LanguageCode = "EN";
				break;
			case R.string.ENGLISHUKTEXT:
				// 영어 (영국)
				LanguageCode = "ENUK";
				break;
			case R.string.ENGLISHAUTEXT:
				// 영어 (호주)
				LanguageCode = "ENAU";
				break;
			case R.string.FRENCHTEXT:
				// 프랑스어
				if( Resource.TARGET_APP == 0 || Resource.TARGET_APP == 8 
				    || Resource.TARGET_APP == 17 
				  )
					LanguageCode = "FRCA";
				else
					LanguageCode = "FR";
				break;
			case R.string.GERMANTEXT:
				// 독일어
				LanguageCode = "DE";
				break;
			case R.string.ITALIANTEXT:
				// 이탈리아어
				LanguageCode = "IT";
				break;
			case R.string.PORTUGUESETEXT:
				// 포르투갈어
				LanguageCode = "PT";
				break;
			case R.string.SPANISHTEXT:
				// 스페인어
				if( Resource.TARGET_APP == 0 || Resource.TARGET_APP == 8 
					  || Resource.TARGET_APP == 9 )
					LanguageCode = "ESMX";
				else
					LanguageCode = "ES";
				break;
			case R.string.DUTCHTEXT:
				// 네덜란드어
				LanguageCode = "NL";
				break;
			case R.string.SWEDISHTEXT:
				// 스위덴어
				LanguageCode = "SE";
				break;
			case R.string.NORWEGIANTEXT:
				// 노르웨이어
				LanguageCode = "NO";
				break;
			case R.string.FINNISHTEXT:
				// 핀란드어
				LanguageCode = "FI";
				break;
			case R.string.RUSSIANTEXT:
				// 러시아어
				LanguageCode = "RU";
				break;
			case R.string.CZECHTEXT:
				// 체코어
				LanguageCode = "CZ";
				break;
			case R.string.SLOVAKTEXT:
				// 슬로바키아
				LanguageCode = "SK";
				break;
			case R.string.HUNGARIANTEXT:
				// 헝가리
				LanguageCode = "HU";
				break;
			case R.string.ROMANIANTEXT:
				// 루마니아어
				LanguageCode = "RO";
				break;
			case R.string.SLOVENIANTEXT:
				// 슬로베니아어
				LanguageCode = "SL";
				break;
			case R.string.CROATIANTEXT:
				// 크로아티아어
				LanguageCode = "HR";
				break;
			case R.string.DANISHTEXT:
				// 덴마크어
				LanguageCode = "DK";
				break;
			case R.string.ARABIC:
				// 아랍어
				LanguageCode = "AR";
				break;
			case R.string.TURKISHTEXT:
				// 터키어
				LanguageCode = "TR";
				break;
			case R.string.CHINESE:
				// 중국어
				LanguageCode = "CH";
				break;
			case R.string.KOREANTEXT:
				// 한국어
				LanguageCode = "KO";
				break;
			case R.string.BRAZILIANPORTUGUESETEXT:
				// 브라질포르투갈어
				LanguageCode = "PTBR";
				break;
			case R.string.GREEKTEXT:
				// 그리스어
				LanguageCode = "GR";
				break;
			case R.string.BULGARIANTEXT:
				// 불가리아어
				LanguageCode = "BG";
				break;
			case R.string.UKRAINIANTEXT:
				// 우크라이나어
				LanguageCode = "UK";
				break;
			case R.string.THAIKEYBOARD_NOTTRANSLATED:
				// 태국어
				LanguageCode = "TH";
				break;
			default:
				LanguageCode = "*";
				break;
		}
		
		return LanguageCode;
	}
	
	public static com.quavalio.GUIDANCE_INFO bytes2GuidanceInfo(byte[] bytes)
	{
		// Three ints at steps of EnNavCore2Activity.sizeof(3), then text fields of 256, 32, 256,
		// 256, 256 and 256 bytes. So the buffer must hold three steps plus 1312 bytes. Null
		// returns null.
		int offset = 0;
		
		if (bytes==null)	
		{
			return null;
		}
		
		com.quavalio.GUIDANCE_INFO gInfo = new com.quavalio.GUIDANCE_INFO();
		gInfo.dwManeuverCode = StringUtil.bytesToInt(bytes, offset);
		offset += EnNavCore2Activity.sizeof(3);
		gInfo.iDistance = StringUtil.bytesToInt(bytes,offset);
		offset += EnNavCore2Activity.sizeof(3);
		gInfo.bTowardForNext = StringUtil.bytesToInt(bytes, offset);
		offset += EnNavCore2Activity.sizeof(3);
		gInfo.szNextStreet = new String(bytes,offset,256).trim();
		offset += 256;
		gInfo.szExit = new String(bytes, offset, 32).trim();
		offset += 32;
		gInfo.szSign = new String(bytes, offset, 256).trim();
		offset += 256; 
		gInfo.szNextStreetSampa = new String(bytes,offset,256).trim();
		offset += 256;
		gInfo.szExitSampa = new String(bytes,offset,256).trim();
		offset += 256;
		gInfo.szSignSampa = new String(bytes,offset,256).trim();
		
		return gInfo;
	}

	public static void executeDialogs(Activity pActivity, int dialogID)
	{
		// BadTokenException (the activity's window is no longer valid) and
		// IllegalArgumentException are caught and printed, so the dialog is simply not shown
		// instead of the call failing.
		try
		{
			pActivity.showDialog(dialogID);
		}
		catch (WindowManager.BadTokenException e)
		{
			e.printStackTrace();
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
	}
	
	public static int findTailFromByteArray(byte[] data)
	{
	   int count = -1;
	   
	   try
      {
         // The data is decoded as UTF-8, and the result is the marker's character index plus 8, or
         // -1 when the marker is absent: a marker at index 100 gives 108.
         String dataString = new String(data, "UTF-8");
         if (dataString.indexOf("EnDataX") != -1)
            count = dataString.indexOf("EnDataX") + 8;
      }
      catch (UnsupportedEncodingException e)
      {
         e.printStackTrace();
         count = -1;
      }
	   
	   return count;
	}
   
   

   public static int findHeaderVersionFromByteArray(byte[] data)
   {
      // The pattern is 01 00 00 00, the form intToBytes writes for 1. The search runs on
      // default-charset text, and the result is a character index or -1.
      byte[] findHeader = new byte[4];
      findHeader[0] = 1;

      return new String(data).indexOf(new String(findHeader));
   }

	public static TransferHeader bytes2TranferHeader_AOA(byte[] bytes)
	{
		// Same as bytes2TranferHeader with start 0.
		TransferHeader header = new TransferHeader();
		header.dwProtocolVer = StringUtil.bytesToInt(bytes, 0);
		header.dwDataType = StringUtil.bytesToInt(bytes, 0 + 4);
		header.dwTotalSize = StringUtil.bytesToInt(bytes, 0 + 8);
		return header;
	}
	
	public static byte[] compress(byte[] dataByte, int size) throws IOException 
	{
	    // Deflates at best compression in the zlib format. size only sets the chunk buffer, at
	    // least 1024 bytes; it does not limit the output. end() releases the Deflater's native
	    // memory.
	    Deflater deflater = new Deflater();
	    deflater.setLevel(Deflater.BEST_COMPRESSION);
	    deflater.setInput(dataByte);
	    deflater.finish();
	    
	    ByteArrayOutputStream bao = new ByteArrayOutputStream(dataByte.length);
	    byte[] buf;

	    buf = new byte[ size <= 1024 ? 1024 : size];
	    
	    while (!deflater.finished()) 
	    {
	        int compByte = deflater.deflate(buf);
	        bao.write(buf, 0, compByte);
	    }

	    bao.close();
	    deflater.end();

	    return bao.toByteArray();
	}

	public static byte[] decompress(byte[] data, int size) throws IOException, DataFormatException 
	{
	     Inflater inflater = new Inflater();   
	     inflater.setInput(data);

	     ByteArrayOutputStream bao = new ByteArrayOutputStream();
	     byte[] buf ;
	     buf = new byte[  size <= 1024 ? 1024 : size ];

	     // If inflate makes no progress while it needs more input or a preset dictionary, the data
	     // cannot complete: the Inflater is released and DataFormatException is thrown instead of
	     // looping forever. size only sets the chunk size, at least 1024.
	     while (!inflater.finished()) 
	     {
	             int compByte = inflater.inflate(buf);
	             if (compByte == 0 && (inflater.needsInput() || inflater.needsDictionary()))
	             {
	                     inflater.end();
	                     throw new DataFormatException("incomplete compressed data");
	             }
	             bao.write(buf, 0, compByte);
	     }

	     bao.close();
	     inflater.end();

        return bao.toByteArray();
	}
	
	public static String getRegionName(Context pContext)
	{
		String strPkgName = pContext.getApplicationContext().getPackageName();
		String strName;

		// The application package name must match exactly. Two different packages both map to
		// "SEA", and any unmatched name gives "GLB".
		if ( strPkgName.equals("gogo3.ennavcore2") )
			strName = "NAM";
		else if ( strPkgName.equals("gogo3.enwe") )
			strName = "WEU";
		else if ( strPkgName.equals("gogo3.enee") )
			strName = "EEU";
		else if ( strPkgName.equals("gogo3.enbr") )
			strName = "BRA";
		else if ( strPkgName.equals("gogo3.enau") )
			strName = "AUS";
		else if ( strPkgName.equals("gogo3.enoa") )
			strName = "OAU";
		else if ( strPkgName.equals("gogo3.encn") )
			strName = "CHN";
		else if ( strPkgName.equals("gogo3.eneg") )
			strName = "EGT";
		else if ( strPkgName.equals("gogo3.enin") )
			strName = "IND";
		else if ( strPkgName.equals("gogo3.enjp") )
			strName = "JPN";
		else if ( strPkgName.equals("gogo3.enlb") )
			strName = "LBN";
		else if ( strPkgName.equals("gogo3.enmx") )
			strName = "MEX";
		else if ( strPkgName.equals("gogo3.enme") )
			strName = "MEA";
		else if ( strPkgName.equals("gogo3.enru") )
			strName = "RUS";
		else if ( strPkgName.equals("gogo3.ensg") )
			strName = "SIG";
		else if ( strPkgName.equals("gogo3.ensa") )
			strName = "SAM";
		else if ( strPkgName.equals("gogo3.ense") )
			strName = "SEA";
		else if ( strPkgName.equals("gogo3.enth") )
			strName = "SEA";
		else if ( strPkgName.equals("gogo3.enil") )
			strName = "ISR";
		else if ( strPkgName.equals("gogo3.ennf") )
			strName = "NAF";
		else
			strName = "GLB";

		return strName;
	}
	
	/**
	 * @brief remove char except number 
	 * @param str
	 * @return
	 */
	public static String removeCharExceptNumber(String str) 
	{
	    // Keeps only ASCII digits: "A1-B2" gives "12". A null argument throws
	    // NullPointerException.
	    return str.replaceAll("[^0-9]", "");
	}
	
	public static String notNullString(String str)
	{
	    // Maps null to "" so callers can call String methods without a null check.
	    if (str == null)
	    {
	        return "";
	    }
	    
	    return str;
	}
	
	public static boolean isEmptyString(String str)
	{
	    // Returns true for null, "", the literal text "null", and whitespace-only strings. Null is
	    // handled because the first check succeeds before str.trim() is reached.
	    if (notNullString(str).equals("") || notNullString(str).equals("null") || notNullString(str).equals(null) || str.trim().length() == 0)
	        return true;
	    
	    return false;
	}
	
   public static Object notNullObject(Object obj)
   {
       // Maps null to the empty String, so isEmptyObject can compare against "".
       if (obj == null)
       {
           return "";
       }
       
       return obj;
   }
   
   public static boolean isEmptyObject(Object obj)
   {
       // Returns true for null and for an empty String; any other object decides through its own
       // equals against "".
       if (notNullObject(obj).equals("") || notNullObject(obj).equals(null))
           return true;
       
       return false;
   }

	/**
	 * onButtonOk is called on the good-Wi-Fi path and by OK in the code 22 dialog. onButtonCancel
	 * is called by the code 22 NO button and by the single button of the code 23 and 24 dialogs.
	 */
	public static interface NetworkDialogCallback
	{
		public void onButtonOk();

		public void onButtonCancel();
	}
}
