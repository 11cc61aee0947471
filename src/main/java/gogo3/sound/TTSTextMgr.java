/*
 * Loads one language's voice-prompt phrases from a compressed .utx file and hands them out by
 * position. The constructor stores the directory that holds the files. loadText picks a file name
 * from a language code and reads a 12-byte trailer at the end of the file. It then inflates the
 * bytes before that trailer, decodes them as UTF-16LE and splits them on backslashes into the
 * shared phrase list. getText reads that list, so it returns null for every index until a load
 * succeeds.
 */
package gogo3.sound;

import com.util.LogUtil;
import com.util.StringUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class TTSTextMgr
{
	/**
	 * Trailer stored in the last SIZE bytes of a text file: three 4-byte ints read at offsets 0, 4
	 * and 8, in the field order below.
	 */
	public static class TEXT_INFO
	{
		/**
		 * 12 because the trailer holds exactly three 4-byte ints; loadText derives the field
		 * offsets as SIZE/3 = 4 and SIZE/3*2 = 8.
		 */
		static final int SIZE  = 12;
		int nCount;					// Text Count
		int cbCompressed;			// Compressed size
		int cbDecompressed;			// Decompressed size
	}
	
	/**
	 * Contiguous phrase ids from 0 through 89, one per constant, with no gaps or repeats.
	 */
	public static final int IDV_AQUARTERMILE					= 0;																	
	public static final int IDV_ANDAQUARTERMILES				= 1;
	public static final int IDV_AHALFMILE						= 2;
	public static final int IDV_ANDAHALFMILES					= 3;
	public static final int IDV_THREEQUARTERSOFA_MILE			= 4;
	public static final int IDV_KILOMETER						= 5;
	public static final int IDV_KILOMETERS						= 6;
	public static final int IDV_METERS							= 7;
	public static final int IDV_MILE							= 8;
	public static final int IDV_MILES							= 9;
	public static final int IDV_YARDS							= 10;
	public static final int IDV_FEET							= 11;
	public static final int IDV_AND								= 12;
	public static final int IDV_TURNLEFT						= 13;
	public static final int IDV_TURNRIGHT						= 14;
	public static final int IDV_KEEPLEFT						= 15;
	public static final int IDV_KEEPRIGHT						= 16;
	public static final int IDV_BEARLEFT						= 17;
	public static final int IDV_BEARRIGHT						= 18;			
	public static final int IDV_SHARPLEFT						= 19;
	public static final int IDV_SHARPRIGHT						= 20;
	public static final int IDV_ENTERTHEROUNDABOUT				= 21;
	public static final int IDV_ENTERTHETRAFFICCIRCLE			= 22;
	public static final int IDV_TAKETHEFIRSTEXIT				= 23;
	public static final int IDV_TAKETHESECONDEXIT				= 24;
	public static final int IDV_TAKETHETHIRDEXIT				= 25;
	public static final int IDV_TAKETHEFOURTHEXIT				= 26;
	public static final int IDV_TAKETHEFIFTHEXIT				= 27;
	public static final int IDV_TAKETHESIXTHEXIT				= 28;
	public static final int IDV_TAKETHESEVENTHEXIT				= 29;
	public static final int IDV_TAKETHEEIGHTHEXIT				= 30;
	public static final int IDV_TAKETHENINTHEXIT				= 31;
	public static final int IDV_TAKETHETENTHEXIT				= 32;			
	public static final int IDV_THEN							= 33;
	public static final int IDV_AFTER							= 34;
	public static final int IDV_ARRIVEAT						= 35;
	public static final int IDV_ADDRESS							= 36;
	public static final int IDV_YOUHAVEREACHEDYOURDESTINATION	= 37;
	public static final int IDV_ONLEFT							= 38;
	public static final int IDV_ONRIGHT							= 39;
	public static final int IDV_DESTINATION						= 40;
	public static final int IDV_ARRIVINGAT						= 41;
	public static final int IDV_WAYPOINT						= 42;
	public static final int IDV_IN								= 43;
	public static final int IDV_CONTINUE						= 44;			
	public static final int IDV_TAKE							= 45;
	public static final int IDV_MAKEAUTURN						= 46;
	public static final int IDV_BOARDFERRY						= 47;
	public static final int IDV_LEAVEFERRY						= 48;
	public static final int IDV_SPEEDLIMITEXCEEDED				= 49;
	public static final int IDV_WARNING							= 50;
	public static final int IDV_RECALCULATING					= 51;
	public static final int IDV_PLEASEDRIVETOHIGHLIGHTEDROUTE	= 52;
	public static final int IDV_ENTER							= 53;
	public static final int IDV_OVERPASS						= 54;
	public static final int IDV_UNDERPASS						= 55;
	public static final int IDV_TUNNEL							= 56;
	public static final int IDV_TAKERAMP						= 57;
	public static final int IDV_TAKETHEHIGHWAY					= 58;
	public static final int IDV_TAKETHEMOTORWAY					= 59;
	public static final int IDV_APPROACHING						= 60;
	public static final int IDV_TOLLGATE						= 61;
	public static final int IDV_TAKEEXIT						= 62;
	public static final int IDV_ON								= 63;
	public static final int IDV_ONTO							= 64;
	public static final int IDV_TO								= 65;
	public static final int IDV_TOWARD							= 66;
	public static final int IDV_CROSSBRIDGE						= 67;
	public static final int IDV_METERN							= 68;
	public static final int IDV_HABENSIEIHR						= 69;
	public static final int IDV_SIEHABENIHR						= 70;
	public static final int IDV_REACHED							= 71;
	public static final int IDV_BEARLEFT2						= 72; 
	public static final int IDV_BEARRIGHT2						= 73;
	public static final int IDV_KEEPLEFT2						= 74;
	public static final int IDV_KEEPRIGHT2						= 75;
	public static final int IDV_MAKEAUTURN2						= 76;
	public static final int IDV_BOARDFERRY2						= 77;			
	public static final int IDV_TOLLGATE2						= 78;
	public static final int IDV_TOLLGATE3						= 79;
	public static final int IDV_INDIREZIONE                     = 80;	
	public static final int IDV_COMETO							= 81;
	public static final int IDV_ENDIRECTIONDU					= 82;
	public static final int IDV_ARRIVEEA						= 83;
	public static final int IDV_SADRZTEVLAVO					= 84;
	public static final int IDV_SADRZTEVPRAVO					= 85;
	public static final int IDV_DESTINATIONADDRESS				= 86;
	public static final int IDV_PLEASEDRIVESAFELY				= 87;
	public static final int IDV_METER							= 88;
	public static final int IDV_ARRIVEAT2						= 89;
			
	/**
	 * Phrases from the last successful load, in file order; filled only by loadText and read by
	 * getText. The 110 is only the initial capacity, and the Vector grows if a file holds more
	 * tokens.
	 */
	private Vector <String> localizedStrings = new Vector <String> (110);
	/**
	 * Directory holding the .utx files; loadText joins it with File.separator and a language file
	 * name.
	 */
	private final String szRootDirPath;

	public TTSTextMgr (String filePath)
	{
		this.szRootDirPath = filePath;
	}
	
	/**
	 * Returns true only when the file exists, its trailer matches the actual compressed and
	 * decompressed sizes, and the phrase count matches. Any caught I/O or inflate error is printed
	 * and yields false.
	 */
	public boolean loadText (int language)
	{
		String szFileName = "";
		
		// Codes without a case, such as 19, 21, 25 or any negative number, fall to the default and
		// load the same English file as codes 0 and 33.
		switch (language)
		{
			case 0 :			szFileName = "TTS_EN.utx";				break;
			case 1 :			szFileName = "TTS_ENAU.utx";			break;
			case 2 :			szFileName = "TTS_ENUK.utx";			break;
			case 3 :			szFileName = "TTS_FR.utx";				break;
			case 4 :			szFileName = "TTS_FRCA.utx";			break;
			case 5 :			szFileName = "TTS_ES.utx";				break;
			case 6 :			szFileName = "TTS_ESLA.utx";			break;
			case 7 :			szFileName = "TTS_DE.utx";				break;
			case 8 :			szFileName = "TTS_IT.utx";				break;
			case 9 :			szFileName = "TTS_SE.utx";				break;
			case 10 :			szFileName = "TTS_NL.utx";				break;
			case 11 :			szFileName = "TTS_PL.utx";				break;
			case 12 :			szFileName = "TTS_DK.utx";				break;
			case 13 :			szFileName = "TTS_PT.utx";				break;
			case 14 :			szFileName = "TTS_PTBR.utx";			break;
			case 15 :			szFileName = "TTS_NO.utx";				break;
			case 16 :			szFileName = "TTS_FI.utx";				break;
			case 17 :			szFileName = "TTS_TR.utx";				break;
			case 18 :			szFileName = "TTS_HU.utx";				break;		
			case 20 :			szFileName = "TTS_SK.utx";				break;
			case 22 :			szFileName = "TTS_CZ.utx";				break;
			case 23 :			szFileName = "TTS_GR.utx";				break;
			case 24 :			szFileName = "TTS_RU.utx";				break;		
			case 28 :			szFileName = "TTS_AR.utx";				break;
			case 30 :			szFileName = "TTS_CN.utx";				break;
			case 32 :			szFileName = "TTS_TH.utx";				break;
			case 33 :			szFileName = "TTS_EN.utx";				break;
			case 34 :			szFileName = "TTS_ESLA_MEX.utx";		break;
			
			default :			szFileName = "TTS_EN.utx";				break;	
		}
		
		String szPath = "";
		szPath = szRootDirPath + File.separator + szFileName;
		
		File file = new File (szPath);
		
		// A missing file is logged and returns false, leaving any previously loaded phrases
		// untouched.
		if (file == null || file.exists() == false)
		{
			LogUtil.logMethod("[TTSTextMgr][loadText] TTS Voice Text File(UTX) Load Fail!!");
			return false;
		}
		
		RandomAccessFile raFile = null;

		long uFileSize = file.length();

		TEXT_INFO info = new TEXT_INFO();
		
		try
		{
			raFile = new RandomAccessFile(file, "r");
			
			//Text Information
			raFile.seek(uFileSize - TEXT_INFO.SIZE);
			// The trailer is read from the end of the file, after the seek to file length minus
			// 12.
			byte[] pHeader = new byte[TEXT_INFO.SIZE];
			raFile.read(pHeader);
			info.nCount = StringUtil.bytesToInt(pHeader, 0);
			info.cbCompressed = StringUtil.bytesToInt(pHeader, TEXT_INFO.SIZE/3);
			info.cbDecompressed = StringUtil.bytesToInt(pHeader, TEXT_INFO.SIZE/3*2);
			
			// The compressed data must fill everything before the trailer: a 1012-byte file passes
			// only if cbCompressed is 1000. On this early return the old phrase list is kept, and
			// the finally block still closes the file.
			if (uFileSize - TEXT_INFO.SIZE != info.cbCompressed)
				return false;
			byte[] compText = new byte[info.cbCompressed];
			byte[] decompText = new byte[info.cbDecompressed];

			// Rewind to the start, because reading the trailer left the position at the end of the
			// file.
			raFile.seek(0);
			raFile.read(compText, 0, info.cbCompressed);
			
			Inflater inflater = new Inflater();
			inflater.setInput(compText);
			// A single inflate call must produce exactly cbDecompressed bytes. The output buffer
			// is sized to that value, so a smaller result means the inflated data and the trailer
			// disagree.
			int decompRet = inflater.inflate(decompText);
			if (decompRet != info.cbDecompressed)
				return false;
			
			// Phrases are separated by backslashes. StringTokenizer drops empty fields, so the
			// text a, two backslashes, b yields two tokens, not three with an empty one between.
			String szBuffer = new String(decompText, "UTF-16LE");
			StringTokenizer st = new StringTokenizer(szBuffer, "\\");
			int nTokenCount = 0;
			// The list is cleared only here, after the size checks have passed, so earlier
			// failures keep the previous phrases.
			localizedStrings.clear();
			while (st.hasMoreElements())
			{
				nTokenCount++;
				String token = (String) st.nextElement();
				localizedStrings.addElement(token);
			}
			
			// The token count must equal the trailer count. On a mismatch the list is emptied, so
			// getText returns null for every index rather than serving phrases at shifted
			// positions.
			if (nTokenCount != info.nCount)
			{
				localizedStrings.clear();
				return false;
			}
			
			return true;
		}
		catch (FileNotFoundException e1)
		{
			e1.printStackTrace();
		}
		catch (IOException e2)
		{
			e2.printStackTrace();
		}
		catch (DataFormatException e3)
		{
			e3.printStackTrace();
		}
		finally
		{
			// Runs on every exit, including the early returns inside try, and closes the file
			// whenever it was opened.
			if (raFile != null)
			{
				try
				{
					raFile.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		
		// Reached only after one of the caught exceptions.
		return false;
	}
	
	/**
	 * Returns the phrase at iIndex, lower-cased in the default locale and trimmed. It returns null
	 * when iIndex is at or past the number of loaded phrases, which covers every index before a
	 * successful load. A negative index is not checked here and makes elementAt throw.
	 */
	public String getText (int iIndex)
	{
		if (iIndex < localizedStrings.size())
			return localizedStrings.elementAt(iIndex).toLowerCase().trim();
		return null;
	}
}
