/*
 * Integer codes for the spoken and display languages the app can use, numbered consecutively from
 * 0 to 35 with no gaps or duplicates. The constants are plain ints, so any int can be passed where
 * a language is expected. Code that stores these values depends on each number staying the same,
 * so new languages should take new numbers at the end.
 */
package gogo3.ennavcore2;

public class ETYPE_LANGUAGE 
{
	public final static int		LANGUAGE_ENGLISH_US				= 0;
	public final static int		LANGUAGE_ENGLISH_AUSTRALIAN		= 1;
	public final static int		LANGUAGE_ENGLISH_UK				= 2;
	public final static int		LANGUAGE_FRENCH					= 3;
	public final static int		LANGUAGE_FRENCH_CANADIAN		= 4;
	public final static int		LANGUAGE_SPANISH				= 5;
	public final static int		LANGUAGE_SPANISH_LATIN_AMERICAN	= 6;
	public final static int		LANGUAGE_GERMAN					= 7;
	public final static int		LANGUAGE_ITALIAN				= 8;
	public final static int		LANGUAGE_SWEDISH				= 9;
	public final static int		LANGUAGE_DUTCH					= 10;
	public final static int		LANGUAGE_POLISH					= 11;
	public final static int		LANGUAGE_DANISH					= 12;
	public final static int		LANGUAGE_PORTUGUESE				= 13;
	public final static int		LANGUAGE_PORTUGUESE_BRAZILIAN	= 14;
	public final static int		LANGUAGE_NORWEGIAN				= 15;
	public final static int		LANGUAGE_FINNISH				= 16;
	public final static int		LANGUAGE_TURKISH				= 17;
	public final static int		LANGUAGE_HUNGARIAN				= 18;
	public final static int		LANGUAGE_ROMANIAN				= 19;
	public final static int		LANGUAGE_SLOVAK					= 20;
	public final static int		LANGUAGE_CROATIAN				= 21;
	public final static int		LANGUAGE_CZECH					= 22;
	public final static int		LANGUAGE_GREEK					= 23;
	public final static int		LANGUAGE_RUSSIAN				= 24;
	public final static int		LANGUAGE_BULGARIAN				= 25;
	public final static int		LANGUAGE_SLOVENIAN				= 26;
	public final static int		LANGUAGE_UKRAINIAN				= 27;
	public final static int		LANGUAGE_ARABIC					= 28;
	public final static int		LANGUAGE_JAPANESE				= 29;
	public final static int		LANGUAGE_CHINESE_MANDARIN		= 30;
	public final static int		LANGUAGE_CHINESE_CANTONESE		= 31;
	public final static int		LANGUAGE_THAI					= 32;
	public final static int		LANGUAGE_KOREAN					= 33;
	/**
	 * Takes 34, between the Asian languages and Hindi; it is the only entry named after a country
	 * rather than a language.
	 */
	public final static int		LANGUAGE_MEXICO = 34;
	public final static int		LANGUAGE_HINDI					= 35;
}
