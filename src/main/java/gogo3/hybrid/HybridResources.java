/*
 * Shared configuration for the hybrid search client. It holds the mutable connection target (URLs
 * and PORT), per-region host names and ports, header layout sizes, the protocol message type
 * codes, fixed field widths and socket timeouts. HybridClient reads URLs, PORT, SERVER_TIME_OUT,
 * SERVER_READ_TIME_OUT and INPUT_BUFFER_SIZE on every run. HybridHeader takes its size from
 * HEADER_ALL_SIZE.
 */
package gogo3.hybrid;

public class HybridResources {
	// Connect
	public static String IP = "203.0.113.10";
	
	/**
	 * Mutable port read by HybridClient.run at connect time; its start value equals PORT_NAM, and
	 * it must be changed together with URLs so that host and port belong to the same region.
	 */
	public static int PORT = 20305;
 
	/**
	 * One host name per region; each is paired with the PORT_ constant of the same suffix when a
	 * region is chosen.
	 */
	public final static String URL_NAM = "searchnam.hybrid.example";
	public final static String URL_WEU = "searchweu.hybrid.example";
	public final static String URL_EEU = "searcheeu.hybrid.example";
	public final static String URL_AUS = "searchaus.hybrid.example";
	public final static String URL_BRA = "searchbra.hybrid.example";
	public final static String URL_CHN = "searchchn.hybrid.example";
	public final static String URL_RUS = "searchrus.hybrid.example";
	public final static String URL_SAM = "searchsam.hybrid.example";
	/**
	 * URL_SEA and URL_THI hold the same host, just as PORT_SEA and PORT_THI hold the same port, so
	 * either selection reaches the same endpoint.
	 */
	public final static String URL_SEA = "searchthi.hybrid.example";
	public final static String URL_THI = "searchthi.hybrid.example";
	public final static String URL_MEA = "searchmea.hybrid.example";
	public final static String URL_OAU = "searchsaf.hybrid.example";
	public final static String URL_IND = "searchind.hybrid.example";
	public final static String URL_ISR = "searchisr.hybrid.example";
	public final static String URL_NAF = "searchnaf.hybrid.example";
	public final static String URL_MEX = "searchmex.hybrid.example";
	
	/**
	 * Host actually contacted by HybridClient; it has no initial value, so a region host must be
	 * assigned here before any client thread is started.
	 */
	public static String URLs;
	
	
	/**
	 * Region ports run from 20305 to 20320 but do not follow the order of the URL list, for
	 * example PORT_MEX is 20312 and PORT_RUS is 20313; look each up by its suffix rather than by
	 * position.
	 */
	public final static int PORT_NAM = 20305;	
	public final static int PORT_EEU = 20308;
	public final static int PORT_WEU = 20307;
	public final static int PORT_AUS = 20309;
	public final static int PORT_BRA = 20310;
	public final static int PORT_CHN = 20311;
	public final static int PORT_RUS = 20313;
	public final static int PORT_SAM = 20314;
	public final static int PORT_THI = 20315;
	public final static int PORT_SEA = 20315;
	
	public final static int PORT_MEA = 20316;
	public final static int PORT_OAU = 20317;
	public final static int PORT_IND = 20318;
	public final static int PORT_ISR = 20319;
	public final static int PORT_NAF = 20320;
	public final static int PORT_MEX = 20312;
	
	

	/**
	 * The tail marker has 7 characters, matching HEADER_TAIL_SIZE_WITHOUT_NULL; HEADER_TAIL_SIZE
	 * reserves one byte more, 8 in all.
	 */
	public static final String HEADER_TAIL_STRING = "HybEndX";
	public static final int HEADER_TAIL_SIZE = 8;
	public static final int HEADER_TAIL_SIZE_WITHOUT_NULL = 7;

	/**
	 * Header field widths are in bytes, and each of the seven int fields of HybridHeader takes 4.
	 */
	public static final int HEADER_PROTOCOL_VERSION_SIZE = 4;
	// current version = 1
	public static final int HEADER_PROTOCOL_VERSION = 1;
	public static final int HEADER_DATA_SIZE = 4;
	public static final int HEADER_DATA_SIZE_LOCALIZE = 4;
	public static final int HEADER_DATA_TYPE_SIZE = 4;
	/**
	 * Total header length; HybridHeader.HEADER_SIZE is defined from this value, so changing it
	 * changes both.
	 */
	public static final int HEADER_ALL_SIZE = 32; // total size

	public static final int HEADER_ADDEDINFO_SIZE = 8;
	// Archived data or not.
	public static final int HEADER_ARCHIVED_SIZE = 4;

	public static final int HEADER_CLIENTID_SIZE = 4; 


	// Enigma Hybrid Search Protocol
	public static final int ENGISHYBRID_SEARCH_PROTOCOL_TYPE_CHECK = 0x1000; // 1byte + 3byte

	/**
	 * Server-to-client codes start with 0x2 and client-to-server codes with 0x1, and the two
	 * directions otherwise match. For example, 0x21001 minus 0x11001 is 0x10000, so a reply code
	 * is its request code plus 0x10000.
	 */
	public static final int ENGISHYBRID_SERVER_TO_CLIENT_POINAME_RESULTINDEX = 0x21001; // poi name index
	public static final int ENGISHYBRID_SERVER_TO_CLIENT_POINAME_RESULTDATA = 0x21002; // poi name data

	/**
	 * Address search result codes run from 0x21011 to 0x2101B without gaps, and the same low
	 * digits reappear in the client-to-server block below.
	 */
	public static final int ENGISHYBRID_SERVER_TO_CLIENT_ADMINAREA_RESULTDATA = 0x21011; // Search adminarea Result
	public static final int ENGISHYBRID_SERVER_TO_CLIENT_SUBADMINAREA_RESULTDATA = 0x21012; // Search subadminarea Result
	public static final int ENGISHYBRID_SERVER_TO_CLIENT_LOCALITY_RESULTDATA = 0x21013; // Search locality Result
	public static final int ENGISHYBRID_SERVER_TO_CLIENT_SUBLOCALITY_RESULTDATA = 0x21014; // search sublocality Result
	public static final int ENGISHYBRID_SERVER_TO_CLIENT_SUBTHOROUGHFARE_RESULTDATA = 0x21015; // search subStreet Result
	public static final int ENGISHYBRID_SERVER_TO_CLIENT_SUBTHOROUGHFARE_MORE_RESULTDATA = 0x21016; // search subStreet More Result
	public static final int ENGISHYBRID_SERVER_TO_CLIENT_CENTEROFADMINAREA_RESULTDATA = 0x21017; // Get center of AdminArea  Result
	public static final int ENGISHYBRID_SERVER_TO_CLIENT_CENTEROFSUBADMINAREA_RESULTDATA = 0x21018; // Get center of SubAdminArea  Result
	public static final int ENGISHYBRID_SERVER_TO_CLIENT_CENTEROFLOCALITY_RESULTDATA = 0x21019; // Get center of Locality  Result
	public static final int ENGISHYBRID_SERVER_TO_CLIENT_CENTEROFSUBLOCALITY_RESULTDATA = 0x2101A; // Get center of SubLocality  Result
	public static final int ENGISHYBRID_SERVER_TO_CLIENT_SEARCHADDRESS_BYPOINT = 0x2101B; // search address by point  Result
	/**
	 * POI category codes use 0x2102x and nearby search codes 0x2103x, each split into an index
	 * message ending in 1 and a data message ending in 2, as with the POI name pair.
	 */
	public static final int ENGISHYBRID_SERVER_TO_CLIENT_POICATEGORY_INDEX = 0x21021; // poi category index
	public static final int ENGISHYBRID_SERVER_TO_CLIENT_POICATEGORY_RESULTDATA = 0x21022; // poi category data
	public static final int ENGISHYBRID_SERVER_TO_CLIENT_EMERGENCYSEARCH_RESULTDATA = 0x21041; // Search emergency Result
	public static final int ENGISHYBRID_SERVER_TO_CLIENT_NEARBYSEARCH_INDEX = 0x21031; // Get nearby poi index
	public static final int ENGISHYBRID_SERVER_TO_CLIENT_NEARBYSEARCH_RESULTDATA = 0x21032; // Get nearby poi result

	/**
	 * Enhanced search stands apart at 0x21502, outside the 0x210xx range used by the other result
	 * codes.
	 */
	public static final int ENGISHYBRID_SERVER_TO_CLIENT_ENHANCEDSEARCH_RESULTDATA = 0x21502; // Enhanced search address Result

	/**
	 * Request codes mirror the reply codes above one for one, with the leading 0x2 replaced by
	 * 0x1.
	 */
	public static final int ENGISHYBRID_CLIENT_TO_SERVER_POINAME_RESULTINDEX = 0x11001; // poi name index
	public static final int ENGISHYBRID_CLIENT_TO_SERVER_POINAME_RESULTDATA = 0x11002; // poi name data

	public static final int ENGISHYBRID_CLIENT_TO_SERVER_ADMINAREA_RESULTDATA = 0x11011; // Search adminarea Result
	public static final int ENGISHYBRID_CLIENT_TO_SERVER_SUBADMINAREA_RESULTDATA = 0x11012; // Search subadminarea Result
	public static final int ENGISHYBRID_CLIENT_TO_SERVER_LOCALITY_RESULTDATA = 0x11013; // Search locality Result
	public static final int ENGISHYBRID_CLIENT_TO_SERVER_SUBLOCALITY_RESULTDATA = 0x11014; // search sublocality Result
	public static final int ENGISHYBRID_CLIENT_TO_SERVER_SUBTHOROUGHFARE_RESULTDATA = 0x11015; // search subStreet Result
	public static final int ENGISHYBRID_CLIENT_TO_SERVER_SUBTHOROUGHFARE_MORE_RESULTDATA = 0x11016; // search subStreet More Result
	public static final int ENGISHYBRID_CLIENT_TO_SERVER_CENTEROFADMINAREA_RESULTDATA = 0x11017; // Get center of AdminArea  Result
	public static final int ENGISHYBRID_CLIENT_TO_SERVER_CENTEROFSUBADMINAREA_RESULTDATA = 0x11018; // Get center of SubAdminArea  Result
	public static final int ENGISHYBRID_CLIENT_TO_SERVER_CENTEROFLOCALITY_RESULTDATA = 0x11019; // Get center of Locality  Result
	public static final int ENGISHYBRID_CLIENT_TO_SERVER_CENTEROFSUBLOCALITY_RESULTDATA = 0x1101A; // Get center of SubLocality  Result
	public static final int ENGISHYBRID_CLIENT_TO_SERVER_SEARCHADDRESS_BYPOINT = 0x1101B; // search address by point  Result
	public static final int ENGISHYBRID_CLIENT_TO_SERVER_POICATEGORY_INDEX = 0x11021; // poi category index
	public static final int ENGISHYBRID_CLIENT_TO_SERVER_POICATEGORY_RESULTDATA = 0x11022; // poi category data
	public static final int ENGISHYBRID_CLIENT_TO_SERVER_EMERGENCYSEARCH_RESULTDATA = 0x11041; // Search emergency Result
	public static final int ENGISHYBRID_CLIENT_TO_SERVER_NEARBYSEARCH_INDEX = 0x11031; // Get nearby poi index
	public static final int ENGISHYBRID_CLIENT_TO_SERVER_NEARBYSEARCH_RESULTDATA = 0x11032; // Get nearby poi result

	public static final int ENGISHYBRID_CLIENT_TO_SERVER_ENHANCEDSEARCH_RESULTDATA = 0x11502; //Enhanced search address  Result

	/**
	 * ENPOINT_SIZE and SIZE_ENPOINT hold the same value, 8, so either name gives the same width.
	 */
	public static final int ENPOINT_SIZE = 8;

	public static final int MAXPATH_SIZE = 260;

	/**
	 * Fixed widths of the numeric fields in search messages, 4 bytes each, plus a 48-byte reserved
	 * block.
	 */
	public static final int COUNT_SIZE = 4;
	public static final int COUNT_OFFSET_SIZE = 4;
	public static final int SORT_SIZE = 4;
	public static final int HEADING_SIZE = 4;
	public static final int OFFSET_SIZE = 4;
	public static final int DISTANCE_SIZE = 4;
	public static final int RESERVED_SIZE = 48;

	/**
	 * Fixed widths of the text fields in address messages; each _EX1_ variant is a separate,
	 * usually larger width for the same field, for example LOCALITY_SIZE 128 and LOCALITY_EX1_SIZE
	 * 192.
	 */
	public static final int POSTAL_SIZE = 16;  
	public static final int POSTAL_EX1_SIZE = 32;
	public static final int COUNTRY_SIZE = 64;
	public static final int COUNTRY_EX1_SIZE = 96;
	public static final int PROVINCE_SIZE = 32;
	public static final int ADMINAREA_SIZE = 32;
	public static final int ADMINAREA_EX1_SIZE = 192;
	public static final int SUBADMINAREA_SIZE = 128;
	public static final int SUBADMINAREA_EX1_SIZE = 96;
	public static final int CITY_SIZE = 32;
	public static final int LOCALITY_SIZE = 128;
	public static final int LOCALITY_EX1_SIZE = 192;
	public static final int GU_SIZE = 32;
	public static final int DISTRICT_SIZE = 64;
	public static final int SUBLOCALITY_SIZE = 128;
	public static final int SUBLOCALITY_EX1_SIZE = 96;
	public static final int HANGJUNG_SIZE = 64;
	public static final int THOROUGHFARE_SIZE = 128;
	public static final int THOROUGHFARE_EX1_SIZE = 256;
	public static final int SUBTHOROUGHFARE_SIZE = 32;
	public static final int SUBTHOROUGHFARE_EX1_SIZE = 48;
	public static final int INTERSECTION_LOCALITY_SIZE = 128;
	public static final int INTERSECTION_LOCALITY_EX1_SIZE = 192;
	public static final int INTERSECTION_STREET_SIZE = 128;
	public static final int INTERSECTION_STREET_EX1_SIZE = 256;
	public static final int INTERSECTION_ADMINAREA_SIZE = 32;
	public static final int INTERSECTION_ADMINAREA_EX1_SIZE = 192;
	public static final int KEYWORD_SIZE = 512;

	/**
	 * Both values are in milliseconds: the first bounds Socket.connect and the second is applied
	 * with setSoTimeout to every read in HybridClient.
	 */
	public static final int SERVER_TIME_OUT = 15000;
	public static final int SERVER_READ_TIME_OUT = 15000;

	/**
	 * Initial capacity of the reply buffer in HybridClient; ByteArrayBuffer grows past it on
	 * append, so longer replies are still read in full.
	 */
	public static final int INPUT_BUFFER_SIZE = 8192;
	public static final int LONG_SIZE = 4;
	public static final int SIZE_ENPOINT = 8;    
}
