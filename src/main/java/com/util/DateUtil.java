/*
 * Static helpers that turn the device clock, epoch milliseconds and "yyyy.MM.dd" strings into
 * display text, shift dates by whole days, and map a fixed list of city names to whole-hour UTC
 * offsets. No state is shared between calls. Each method builds its own Calendar and
 * SimpleDateFormat, so the device's default time zone governs every result. Date strings move
 * between methods in the "yyyy.MM.dd" form: getCurrentDate output can feed getPreDate,
 * getAfterDate and getDateDiffernce. getDayOfWeek delegates naming to getDayOfWeekString, and
 * convertToUTCTime takes its offset from getTimeZone.
 */
package com.util;

import android.content.Context;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class DateUtil {
	/**
	 * 
	 * @param nMonth
	 *            in case of -1, get current month from system
	 * @return month name
	 */
	public static String getMonth(Context context, int nMonth) {
		Calendar cal = Calendar.getInstance();
		String strMonth = null;

		// The value -1 is replaced by Calendar.MONTH, which is 0-based, so January reaches the
		// switch as 0. Any other value outside 0..11 matches no case and the method returns null.
		if (nMonth == -1)
			nMonth = cal.get(Calendar.MONTH);

		switch (nMonth) {
		case 0:
			strMonth = "January";
			break;

		case 1:
			strMonth = "February";
			break;

		case 2:
			strMonth = "March";
			break;

		case 3:
			strMonth = "April";
			break;

		case 4:
			strMonth = "May";
			break;

		case 5:
			strMonth = "June";
			break;

		case 6:
			strMonth = "July";
			break;

		case 7:
			strMonth = "August";
			break;

		case 8:
			strMonth = "September";
			break;

		case 9:
			strMonth = "October";
			break;

		case 10:
			strMonth = "November";
			break;

		case 11:
			strMonth = "December";
			break;
		}

		return strMonth;
	}

	/**
	 * 
	 * @param isUpperString
	 *            : if true, upper case will convert, otherwise 1st letter will
	 *            capital
	 */
	public static String getDayOfWeek(Context context, int increaseNum,
			boolean isUpperString) {
		Calendar cal = Calendar.getInstance();
		int nWeek = 0;

		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). The single wrap below keeps nWeek in
		// 1..7 only for increaseNum between -7 and 7; for example, Saturday (7) plus 1 gives 8,
		// which wraps to 1 (Sunday).
		nWeek = cal.get(Calendar.DAY_OF_WEEK) + increaseNum;

		if (nWeek > 7)
			nWeek -= 7;
		else if (nWeek <= 0)
			nWeek += 7;

		return getDayOfWeekString(nWeek, isUpperString);

	}

	public static String getCurTime(Context context) {
		Calendar cal = Calendar.getInstance();
		int amOrpm = 0;
		int time = 0;
		int min = 0;
		String transTime = null;
		String transMin = null;
		String strTime = null;

		// Calendar.HOUR is 0..11, so midnight and noon both read 0 and are shown as 12. The hour
		// is not zero-padded: 13:05 becomes "1:05 PM" and 00:07 becomes "12:07 AM".
		time = cal.get(Calendar.HOUR);
		transTime = String.valueOf(time);
		if (transTime.equals("0"))
			transTime = "12";

		min = cal.get(Calendar.MINUTE);
		transMin = String.valueOf(min);

		// Only the minutes get a leading zero, so that 9 minutes prints as "09".
		if (min < 10) {
			transMin = "0" + min;
		}

		amOrpm = cal.get(Calendar.AM_PM);

		if (amOrpm == Calendar.AM) {
			strTime = transTime + ":" + transMin + " AM";
		} else if (amOrpm == Calendar.PM) {
			strTime = transTime + ":" + transMin + " PM";
		}

		return strTime;
	}

	/**
	 * 시간정보를 날자포맷으로 전환
	 */
	public static String MillToStrDate(long l) {
		String pattern = "yyyy.MM.dd";
		SimpleDateFormat formatter = new SimpleDateFormat(pattern);
		// Timestamp is a Date subclass, so the millis are formatted in the default zone, giving
		// for example "2020.01.31".
		return formatter.format(new Timestamp(l));
	}

	/**
	 * 시간정보를 시간포맷으로 전환
	 */
	public static String MillToStrTime(long msec) {
		GregorianCalendar cal = (GregorianCalendar) GregorianCalendar
				.getInstance();
		cal.setTimeInMillis(msec);
		String ampm = "";
		// HOUR_OF_DAY is 0..23 and is mapped to a 12-hour clock below. Unlike getCurTime, the hour
		// here is zero-padded: 15:04 becomes "03:04 PM" and 0:30 becomes "12:30 AM".
		int mHour = cal.get(GregorianCalendar.HOUR_OF_DAY);
		int mMinute = cal.get(GregorianCalendar.MINUTE);
		int hourPicker = mHour;
		boolean isAM;
		if (hourPicker == 0 || hourPicker == 24) { // midnight -> 12 AM
			hourPicker = 12;
			isAM = true;
		} else if (hourPicker == 12) { // noon -> 12 PM
			isAM = false;
		} else if (hourPicker > 12) { // mHour > 12 -> hour % 12
			hourPicker = hourPicker % 12;
			isAM = false;
		} else
			// mHour < 12 -> hour = mHour
			isAM = true;

		ampm = isAM ? "AM" : "PM";
		return new StringBuilder().append(
				(hourPicker >= 10) ? hourPicker : "0" + hourPicker).append(":")
				.append((mMinute < 10) ? "0" + mMinute : mMinute).append(" ")
				.append(ampm).toString();
	}

	/**
	 * get current date
	 */
	public static String getCurrentDate() {
		String pattern = "yyyy.MM.dd";
		SimpleDateFormat formatter = new SimpleDateFormat(pattern);

		return formatter.format(new Date());
	}

	/**
	 * get pre date from given date
	 */
	public static String getPreDate(String curDate, int decreaseNum) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		Date mDate = new Date();
		// String.replace removes every literal dot, so "yyyy.MM.dd" input becomes "yyyyMMdd" for
		// the formatter above.
		curDate = curDate.replace(".", "");
		try {
			mDate = formatter.parse(curDate);
			long curTime = mDate.getTime();
			Calendar preCal = Calendar.getInstance();
			preCal.setTimeInMillis(curTime);
			// Calendar.add rolls across month and year ends, so the first of a month minus 1 gives
			// the last day of the previous month. A negative decreaseNum moves forward instead.
			preCal.add(Calendar.DATE, -decreaseNum);
			mDate = preCal.getTime();
		} catch (ParseException e) {
			// On a parse failure, mDate keeps the new Date() it was given above. The method then
			// returns today's date without any shift.
			e.printStackTrace();
		}

		SimpleDateFormat yesterDayFormatter = new SimpleDateFormat("yyyy.MM.dd");
		return yesterDayFormatter.format(mDate);
	}

	/**
	 * 
	 * @param curDate
	 * @param increaseNum
	 * @return : increase day from special day number day marker After Day of
	 *         marker date
	 */
	public static String getAfterDate(String curDate, int increaseNum) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		Date mDate = new Date();
		curDate = curDate.replace(".", "");
		try {
			// Parsing and parse-failure handling follow getPreDate. The only difference is that
			// increaseNum is added rather than subtracted.
			mDate = formatter.parse(curDate);
			long curTime = mDate.getTime();
			Calendar afterCal = Calendar.getInstance();
			afterCal.setTimeInMillis(curTime);
			afterCal.add(Calendar.DATE, increaseNum);
			mDate = afterCal.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}

		SimpleDateFormat yesterDayFormatter = new SimpleDateFormat("yyyy.MM.dd");
		return yesterDayFormatter.format(mDate);
	}

	public static int getDateDiffernce(String start, String end) {
		long diffDays = 0;
		
		try {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
			Date beginDate = formatter.parse(start);
			Date endDate = formatter.parse(end);

			long diff = endDate.getTime() - beginDate.getTime();
			// The result is the millisecond gap divided by one day and rounded, so a 23-hour or
			// 25-hour day across a DST change still counts as 1. It is negative when end is before
			// start.
			diffDays = Math.round(diff / (double) (1000 * 60 * 60 * 24));

		} catch (ParseException e) {
			e.printStackTrace();
		}

		// If either string fails to parse, diffDays stays at 0.
		return (int) diffDays;
	}

	public static String getFutureTime(int addTime) {
		// The "hh" pattern yields a two-digit hour from 01 to 12, taken after the hours are added.
		SimpleDateFormat formatter = new SimpleDateFormat("hh");
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.HOUR, addTime);
		String futureTime = formatter.format(cal.getTime());

		// Only the hours 01..09 start with "0", and their other digit is never 0. Removing every
		// "0" therefore leaves only the single digit, while "10" is kept as it is.
		int checkZero = futureTime.indexOf("0");

		if (checkZero == 0) {
			futureTime = futureTime.replace("0", "");
		}

		int amOrpm = cal.get(Calendar.AM_PM);

		if (amOrpm == Calendar.AM) {
			futureTime += " AM";
		} else if (amOrpm == Calendar.PM) {
			futureTime += " PM";
		}

		return futureTime;
	}

	public static String getFutureTime(String updateTime, int addTime) {
		// updateTime must contain a space followed by an "H:..." part. The hour number is read
		// from the text after the first space and before the first colon.
		int temp = Integer.valueOf(updateTime.split(" ")[1].split(":")[0]);

		GregorianCalendar cal = (GregorianCalendar) GregorianCalendar
				.getInstance(java.util.Locale.US);
		// Only the hour of today's calendar is replaced. Adding hours can roll into another day,
		// but that day is never reported.
		cal.set(Calendar.HOUR_OF_DAY, temp);
		cal.add(Calendar.HOUR_OF_DAY, addTime);

		int hour = cal.get(Calendar.HOUR_OF_DAY);
		String ampm;
		// This converts to a 12-hour clock. For example, an hour of 22 plus 3 gives 1, so the
		// result is "1 AM". Both 12 and 0 display as 12, with PM and AM respectively.
		if (hour >= 12) {
			ampm = " PM";
			hour -= 12;
		} else
			ampm = " AM";

		if (hour == 0)
			hour = 12;

		return new StringBuilder().append(hour).append(ampm)
				.toString();
	}

	public static String getCurrentDay() {
		GregorianCalendar cal = (GregorianCalendar) GregorianCalendar
				.getInstance(java.util.Locale.US);
		int day = cal.get(Calendar.DAY_OF_MONTH);

		return Integer.toString(day);
	}

	public static String getPrevDay(int day) {
		GregorianCalendar cal = (GregorianCalendar) GregorianCalendar
				.getInstance(java.util.Locale.US);
		// The current day of the month is shifted back by day days, crossing month ends as needed.
		// Only the day-of-month number is returned.
		cal.add(Calendar.DAY_OF_MONTH, -day);

		day = cal.get(Calendar.DAY_OF_MONTH);

		return Integer.toString(day);
	}

	public static String getNextDay(int day) {
		GregorianCalendar cal = (GregorianCalendar) GregorianCalendar
				.getInstance(java.util.Locale.US);
		cal.add(Calendar.DAY_OF_MONTH, day);

		day = cal.get(Calendar.DAY_OF_MONTH);

		return Integer.toString(day);
	}

	/**
	 * 
	 * @param nMonth
	 * @return return 3 upper letters of each month
	 */
	public static String getMonthUpper(int nMonth) {
		String strMonth = null;

		// Unlike getMonth, -1 is not treated as the current month. Any value outside 0..11 returns
		// null.
		switch (nMonth) {
		case 0:
			strMonth = "JAN";
			break;

		case 1:
			strMonth = "FEB";
			break;

		case 2:
			strMonth = "MAR";
			break;

		case 3:
			strMonth = "APR";
			break;

		case 4:
			strMonth = "MAY";
			break;

		case 5:
			strMonth = "JUN";
			break;

		case 6:
			strMonth = "JUL";
			break;

		case 7:
			strMonth = "AUG";
			break;

		case 8:
			strMonth = "SEP";
			break;

		case 9:
			strMonth = "OCT";
			break;

		case 10:
			strMonth = "NOV";
			break;

		case 11:
			strMonth = "DEC";
			break;
		}

		return strMonth;
	}

	public static String getDayOfWeekString(int nWeek, boolean isUpper) {
		String strWeek = null;

		// The numbers 1..7 follow Calendar.SUNDAY..SATURDAY, so a value from DAY_OF_WEEK can be
		// passed in directly. Callers must keep nWeek in 1..7.
		if (nWeek == 1)
			strWeek = "Sun";
		else if (nWeek == 2)
			strWeek = "Mon";
		else if (nWeek == 3)
			strWeek = "Tue";
		else if (nWeek == 4)
			strWeek = "Wed";
		else if (nWeek == 5)
			strWeek = "Thu";
		else if (nWeek == 6)
			strWeek = "Fri";
		else if (nWeek == 7)
			strWeek = "Sat";

		// strWeek must be non-null here, which again requires nWeek in 1..7.
		if (isUpper)
			strWeek = strWeek.toUpperCase();

		return strWeek;
	}

	public static int getTimeZone(String cityname) {
		// The offsets are fixed whole hours with no daylight-saving adjustment. Matching is exact
		// and case-sensitive, and any name not listed falls back to -5.
		int timezone = -5;

		if (cityname.equals("New York") || cityname.equals("AVA")
				|| cityname.equals("Syracuse")
				|| cityname.equals("Central Square")
				|| cityname.equals("Albany") || cityname.equals("Rochester")
				|| cityname.equals("Brooklyn") || cityname.equals("Queens")
				|| cityname.equals("Manhattan") || cityname.equals("DETROIT")
				|| cityname.equals("CHERRY HILL TWP")
				|| cityname.equals("FRANKLIN") || cityname.equals("HERNDON")
				|| cityname.equals("Atlanta") || cityname.equals("Knoxville")
				|| cityname.equals("Washington") || cityname.equals("Baltimore")
				|| cityname.equals("Richmond") || cityname.equals("Winchester")
				|| cityname.equals("Charlottesville")
				|| cityname.equals("Salisbury")
				|| cityname.equals("Atlantic City")
				|| cityname.equals("Allentown") || cityname.equals("Toledo")
				|| cityname.equals("Lansing") || cityname.equals("Cleveland")) {
			timezone = -5;
		} else if (cityname.equals("DALLAS") || cityname.equals("Waco")
				|| cityname.equals("Fort Worth") || cityname.equals("Houston")
				|| cityname.equals("Oklahoma") || cityname.equals("Nashville")
				|| cityname.equals("Memphis") || cityname.equals("Huntsville")) {
			timezone = -6;
		} else if (cityname.equals("Phoenix")) {
			timezone = -7;
		} else if (cityname.equals("San Francisco")
				|| cityname.equals("Sacramento")
				|| cityname.equals("Los Angeles")
				|| cityname.equals("San Diego") || cityname.equals("San Jose")
				|| cityname.equals("Redding") || cityname.equals("Reno")
				|| cityname.equals("Carson City")
				|| cityname.equals("Las Vegas") || cityname.equals("Henderson")
				|| cityname.equals("Battle Mountain") || cityname.equals("Ely")
				|| cityname.equals("IRVINE")) {
			timezone = -8;
		}

		return timezone;
	}

	public static String[] convertToUTCTime(String cityname, int year,
			int month, int day, int hour, int min) {

		// The array holds year, month, day, hour, minute, AM/PM, and the formatted string, in that
		// order.
		String[] strConvertTime = new String[7];
		String strHour;
		String strMin;
		String amORpm;
		int convertTime;
		String form1;
		GregorianCalendar cal = (GregorianCalendar) GregorianCalendar
				.getInstance(java.util.Locale.US);

		// MONTH START FROM 0, JANUARY IS 0
		cal.set(year, month - 1, day, hour, min);

		// The "kk" pattern is the hour in day from 1 to 24, so midnight prints as 24 in slot 6.
		form1 = "yyyy-MM-dd kk:mm";

		SimpleDateFormat formmat = new SimpleDateFormat(form1);

		convertTime = 1000 * 60 * 60;

		// Each offset is a whole number of hours in milliseconds. The largest, -8, gives
		// -28,800,000, which fits in an int.
		convertTime *= getTimeZone(cityname);

		// Subtracting a negative offset moves the time forward. For "New York" (-5), 10:30 becomes
		// 15:30, which is reported as "03", "30", "PM". The fields are read back in the device
		// zone, and seconds are kept from the current time.
		cal.setTimeInMillis(cal.getTimeInMillis() - convertTime);

		// get the each time(year, month, date, hour, minute)

		int currentYear = cal.get(Calendar.YEAR);// 년(2013)
		int currentMonth = cal.get(Calendar.MONTH) + 1;// 월(1-12)
		int currentDay = cal.get(Calendar.DATE);// 일(1~31)
		int hour12 = cal.get(Calendar.HOUR);// 시(0~11)
		int minute = cal.get(Calendar.MINUTE);// 분
		int ampm = cal.get(Calendar.AM_PM);// am; 0, pm; 1

		// Calendar.HOUR reports 0 for both 12 AM and 12 PM. It is shown as 12 and paired with
		// AM_PM.
		hour12 = hour12 == 0 ? 12 : hour12;// change the >> 0:00 to 12:00

		strHour = String.valueOf(hour12);
		strMin = String.valueOf(minute);

		// Hour and minute are padded to two digits, but the month and day in slots 1 and 2 are
		// not.
		if (strHour.length() == 1) {
			strHour = "0" + strHour;
		}

		if (strMin.length() == 1) {
			strMin = "0" + strMin;
		}

		if (ampm == 0) {
			amORpm = "AM";
		} else {
			amORpm = "PM";
		}

		/* [0]year, [1]month, [2]day, [3]hour,
		 [4]min, [5]am/pm, [6]formatted time */

		strConvertTime[0] = String.valueOf(currentYear);
		strConvertTime[1] = String.valueOf(currentMonth);
		strConvertTime[2] = String.valueOf(currentDay);
		strConvertTime[3] = strHour;
		strConvertTime[4] = strMin;
		strConvertTime[5] = String.valueOf(amORpm);
		strConvertTime[6] = formmat.format(cal.getTimeInMillis());

		return strConvertTime;
	}

	/**
	 * get this Sunday
	 * 
	 * @return string of this sunday
	 */
	public static String getThisSundayDate() {
		GregorianCalendar calendar = (GregorianCalendar) GregorianCalendar
				.getInstance(java.util.Locale.US);

		// With Locale.US the week starts on Sunday. Setting DAY_OF_WEEK keeps the current week, so
		// this gives the Sunday on or before today.
		calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

		String pattern = "yyyy.MM.dd";
		SimpleDateFormat formatter = new SimpleDateFormat(pattern);

		return formatter.format(new Date(calendar.getTimeInMillis()));
	}

	/**
	 * get this Sunday's date number
	 * 
	 * @return date number
	 */
	public static int getThisSundayDateNumber() {
		GregorianCalendar calendar = (GregorianCalendar) GregorianCalendar
				.getInstance(java.util.Locale.US);

		// This is the same Sunday as getThisSundayDate. Its day number can belong to the previous
		// month.
		calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * get this Saturday's date number
	 * 
	 * @return date number
	 */
	public static int getThisSaturdayDateNumber() {
		GregorianCalendar calendar = (GregorianCalendar) GregorianCalendar
				.getInstance(java.util.Locale.US);

		// The Saturday ending the current US week is on or after today, so its day number can
		// belong to the next month.
		calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);

		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * get the hour part of the default time zone's offset from UTC, plus the
	 * DST savings when daylight time is in effect
	 * 
	 * @return signed offset in hours
	 */
	public static long getTimeZoneGapToMill() {
		GregorianCalendar cal = (GregorianCalendar) GregorianCalendar
				.getInstance(java.util.Locale.US);
		SimpleDateFormat formmat = new SimpleDateFormat("Z");
		// A zone with only the raw offset makes "Z" print the standard offset as "+hhmm" or
		// "-hhmm".
		formmat.setTimeZone(new SimpleTimeZone(TimeZone.getDefault().getRawOffset(), ""));	// the standard offset: DST is added below
		Date curTime = cal.getTime();

		String strTime = formmat.format(curTime);
		String strConvertSign = strTime.substring(0, 1);
		// Only the two hour digits are kept, so a minute part such as the 30 in +0530 is dropped.
		String strConvertTime = strTime.substring(1, 3);

		TimeZone tz = TimeZone.getDefault();
		boolean isDST = tz.inDaylightTime(curTime);

		int dstTime = 0;
		if (isDST)
			dstTime = tz.getDSTSavings() / 60 / 60 / 1000;

		long resultTime = Integer.parseInt(strConvertTime);
		if (strConvertSign.equals("+")) {
			if (isDST)
				resultTime += dstTime;
		} else {
			if (isDST)
				resultTime -= dstTime;

			// For a western zone, a raw -0500 with one hour of DST gives 5 - 1 = 4, which then
			// becomes -4.
			resultTime = -resultTime;
		}

		return resultTime;
	}
}
