package com.solrafen;

/**
 * Bit flags for display and audio blocking, plus application category identifiers.
 */
public class MirrorlinkValues {
	//! Indicate that an application should only be allowed to display a restricted set of content categories
	public static final int DISPLAYBLOCKED_CONTENT_CATEGORY_NOT_ALLOWED = (1 << 0);
	//! Indicate that an application should only be allowed to display applications that has a set of categories
	public static final int DISPLAYBLOCKED_APPLICATION_CATEGORY_NOT_ALLOWED = (1 << 1);
	//! Indicate that an application should only be allowed to display a restricted set of content
	public static final int DISPLAYBLOCKED_CONTENT_NOT_TRUSTED = (1 << 2);
	//! Indicate that an application should only display applications from trusted vendor
	public static final int DISPLAYBLOCKED_APPLICATION_NOT_TRUSTED = (1 << 3);
	//! Indicate that an application should only be allowed to display content that follow a defined set of rules about the amount of content allowed to be displayed
	public static final int DISPLAYBLOCKED_CONTENT_RULES_NOT_FOLLOWED = (1 << 4);
	//! Indicate that an application should only be allowed to display applications from the client that has been approved and are white listed
	public static final int DISPLAYBLOCKED_APPLICATION_UNIQUE_ID_NOT_ALLOWED = (1 << 5);
	//! Indicate that the UI is not in focus
	public static final int DISPLAYBLOCKED_UI_NOT_IN_FOCUS = (1 << 8);
	//! Indicate that the UI is not visible
	public static final int DISPLAYBLOCKED_UI_NOT_VISIBLE = (1 << 9);

	//! Indicate that an application should only be allowed to play audio from a restricted set of content
        public static final int AUDIOBLOCKED_APPLICATION_CATEGORY_NOT_ALLOWED = (1 << 0);
	//! Indicate that an application should only be allowed to play audio from applications from trusted vendor
	public static final int AUDIOBLOCKED_APPLICATION_NOT_TRUSTED = (1 << 1);
	//! Indicate that an application should only be allowed to play audio from applications from the client that has been approved and are white listed
	public static final int AUDIOBLOCKED_APPLICATION_UNIQUE_ID_NOT_ALLOWED = (1 << 2);
	//! Indicate that an application should only be allowed to play audio if audio is not globally muted
	public static final int AUDIOBLOCKED_GLOBALLY_MUTED = (1 << 3);
	//! Indicate that an application should only be allowed to play audio if the application stream is not muted
	public static final int AUDIOBLOCKED_STREAM_MUTED = (1 << 4);

	
	
	/**
	 * Category values hold the group in the high 16 bits and the subtype in the low 16 bits. A
	 * group value has 0 in the low half. For example, CALL_LOG is 0x00020002, and masking it with
	 * 0xFFFF0000 gives the phone call group 0x00020000.
	 */
	public static final int IDX_MIRRORLINK_ACI_GENERAL_PHONECALL = 				0x00020000;
	public static final int IDX_MIRRORLINK_ACI_CONTACT_LIST = 					(0x00020000 | 0x0001);
	public static final int IDX_MIRRORLINK_ACI_CALL_LOG = 						(0x00020000 | 0x0002);

	public static final int IDX_MIRRORLINK_ACI_GENERAL_MEDIA = 				0x00030000;
	public static final int IDX_MIRRORLINK_ACI_MEDIA_MUSIC = 					(0x00030000 | 0x0001);			
	public static final int IDX_MIRRORLINK_ACI_MEDIA_VIDEO = 					(0x00030000 | 0x0002);
	public static final int IDX_MIRRORLINK_ACI_MEDIA_GAMMING = 					(0x00030000 | 0x0003);
	public static final int IDX_MIRRORLINK_ACI_MEDIA_IMAGE = 					(0x00030000 | 0x0004);
	
	public static final int IDX_MIRRORLINK_ACI_GENERAL_MESSAGING = 				0x00040000;
	public static final int IDX_MIRRORLINK_ACI_MESSAGE_SMS = 					(0x00040000 | 0x0001);
	public static final int IDX_MIRRORLINK_ACI_MESSAGE_MMS = 					(0x00040000 | 0x0002);
	public static final int IDX_MIRRORLINK_ACI_MESSAGE_EMAIL = 					(0x00040000 | 0x0003);

	/**
	 * The groups are not in numeric order here. The productivity group 0x7 comes before the
	 * browser group 0x6.
	 */
	public static final int IDX_MIRRORLINK_ACI_GENERAL_PRODUCTIVITY = 			0x00070000;
	public static final int IDX_MIRRORLINK_ACI_DOCUMENT_VIEWER = 				(0x00070000 | 0x0001);
	public static final int IDX_MIRRORLINK_ACI_DOCUMENT_EDITOR = 				(0x00070000 | 0x0002);

	public static final int IDX_MIRRORLINK_ACI_GENERAL_BROWSER = 				0x00060000;
	public static final int IDX_MIRRORLINK_ACI_APPLICATION_STORE = 				(0x00060000 | 0x0001);

	public static final int IDX_MIRRORLINK_ACI_GENERAL_PIM = 					0x000a0000;
	public static final int IDX_MIRRORLINK_ACI_PIM_CALENDAR = 					(0x000a0000 | 0x0001);			
	public static final int IDX_MIRRORLINK_ACI_PIM_NOTES = 						(0x000a0000 | 0x0002);
	
	/**
	 * This group has no subtypes.
	 */
	public static final int IDX_MIRRORLINK_ACI_GENERAL_SNS = 					0x00090000;
	
	public static final int IDX_MIRRORLINK_ACI_GENERAL_INFORMATION = 			0x00080000;
	public static final int IDX_MIRRORLINK_ACI_INFO_NEWS = 						(0x00080000 | 0x0001);
	public static final int IDX_MIRRORLINK_ACI_INFO_WEATHER = 					(0x00080000 | 0x0002);
	public static final int IDX_MIRRORLINK_ACI_INFO_STOCKS = 					(0x00080000 | 0x0003);
	public static final int IDX_MIRRORLINK_ACI_INFO_TRAVEL = 					(0x00080000 | 0x0004);
	public static final int IDX_MIRRORLINK_ACI_INFO_SPORTS = 					(0x00080000 | 0x0005);
	public static final int IDX_MIRRORLINK_ACI_INFO_CLOCK = 					(0x00080000 | 0x0006);
	
	public static final int IDX_MIRRORLINK_ACI_GENERAL_NAVIGATION = 			0x00050000;
	
	/**
	 * This value does not fit a positive int, so the constant is negative (-268435456). Compare it
	 * with ==, not with < or >.
	 */
	public static final int IDX_MIRRORLINK_ACI_GENERAL_NONE_UI = 				0xF0000000;
}
