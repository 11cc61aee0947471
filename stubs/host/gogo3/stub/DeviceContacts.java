package gogo3.stub;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;

import org.robolectric.Robolectric;

/**
 * Stands in for the device's contacts provider (ContactsContract's authority): a few contacts and their postal
 * addresses, in the cities of stubs/data/map.txt and one outside it. It answers the query for a contact's data
 * rows of one kind (Data.CONTACT_ID = ? AND Data.MIMETYPE = ?). Tests call start() and pick a contact with uri(id).
 */
public class DeviceContacts extends ContentProvider {

	public static final long LI_WEI = 1, WANG_FANG = 2, CHEN_JIE = 3;

	private static final String[] COLUMNS = { ContactsContract.Data.CONTACT_ID, ContactsContract.Data.MIMETYPE, StructuredPostal.TYPE,
			StructuredPostal.POBOX, StructuredPostal.STREET, StructuredPostal.NEIGHBORHOOD, StructuredPostal.CITY,
			StructuredPostal.REGION, StructuredPostal.POSTCODE, StructuredPostal.COUNTRY };

	/** contact, type, PO box, street, neighbourhood, city, region, postcode, country. */
	private static final Object[][] POSTAL = {
			{ LI_WEI, StructuredPostal.TYPE_HOME, null, "30 Wangfujing Dajie", null, "Dongcheng", "Beijing", "100006", "China" },
			{ LI_WEI, StructuredPostal.TYPE_WORK, null, "50 Jianguomen Wai Dajie", null, "Chaoyang", "Beijing", "100020", "China" },
			{ WANG_FANG, StructuredPostal.TYPE_CUSTOM, "PO Box 12", "20 Xinhua Lu", null, "Langfang", "Hebei", "065000", null },
			{ CHEN_JIE, StructuredPostal.TYPE_HOME, null, "88 Huaihai Zhonglu", null, "Shanghai", "Shanghai", "200020", "China" } };

	/** Registers the provider for this application (each test has its own). */
	public static void start() {
		Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
	}

	/** The contact's uri, as the contact picker returns it. */
	public static Uri uri(long id) {
		return ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id);
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		MatrixCursor c = new MatrixCursor(COLUMNS);
		for (Object[] p : POSTAL)
			if (String.valueOf(p[0]).equals(selectionArgs[0]) && StructuredPostal.CONTENT_ITEM_TYPE.equals(selectionArgs[1]))
				c.addRow(new Object[] { p[0], StructuredPostal.CONTENT_ITEM_TYPE, p[1], p[2], p[3], p[4], p[5], p[6], p[7], p[8] });
		return c;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
