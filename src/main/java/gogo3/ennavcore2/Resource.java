package gogo3.ennavcore2;

/**
 * 빌드별 상수, 키, 이름
 */
public class Resource {

	// 빌드 대상 (0 NA, 2/3/7 EU, 4 AUS, 6 China, 8 MX, 9 SAM, 10 THI, 11 MEA, 12 RUS, 17 SAF, 18 IND, 19 ISR, 20 NAF)
	public static int TARGET_APP = 6;

	public static String PACKAGE_NAME = "gogo3.encn";

	// Google Play 공개키 (빌드 때 넣는다)
	public static String IAP_BASE64_KEY = "BASE64_PUBLIC_KEY_PLACEHOLDER_5";

	// mySPIN 화면 크기 (StringUtil 이 계산해서 넣는다)
	public static int MYSPIN_HEIGHT = 0;
	public static int MYSPIN_WIDTH = 0;

	// 사용자 활동 기록 DB (ActivityUserDBManager)
	public static String MAU_FLAG_TABLE = "mau_flag";
	public static String MAU_FLAG_INDEX = "idx";
	public static String MAU_FLAG_DATE = "date";
	public static String MAU_FLAG_ID = "user_id";
	public static String MAU_FLAG_VEHICLE = "vehicle_id";
	public static String MAU_FLAG_APPGOGO = "appgogo_sn";

	// Play Billing v3 Bundle 키와 값
	public static String SKU_LIST_ID = "ITEM_ID_LIST";
	public static String SKU_LIST_CATEGORY_IAP = "inapp";
	public static String SKU_LIST_CATEGORY_SUB = "subs";
	public static String SKU_RESPONSE_CODE = "RESPONSE_CODE";
	public static String SKU_RESPONSE_GETDETAILS = "DETAILS_LIST";

	// SKU 상세 JSON 키
	public static String SKU_INFO_ID = "productId";
	public static String SKU_INFO_PRICE = "price";
	public static String SKU_INFO_TITLE = "title";
	public static String SKU_INFO_CURRENCY_CODE = "price_currency_code";
	public static String SKU_INFO_DESCRIPTION = "description";
}
