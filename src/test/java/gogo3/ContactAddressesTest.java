package gogo3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.ListView;

import com.quavalio.ENPOINT;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import gogo3.contacts.ContactsActivity;
import gogo3.encn.R;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.stub.AppHost;
import gogo3.stub.DeviceContacts;

/** Search > Contacts, the system's contact picker, the contact's postal addresses. */
@RunWith(RobolectricTestRunner.class)
public class ContactAddressesTest {

	@Test
	public void aPickedContactsPostalAddressesAreListedAndPickingOneRoutesToIt() {
		DeviceContacts.start();
		EnNavCore2Activity main = Licence.licensedMainMap();
		Activity a = contacts(main, DeviceContacts.LI_WEI);

		assertEquals(ContactsActivity.class, a.getClass());
		assertEquals(2, ((ListView) a.findViewById(R.id.list)).getCount());
		String list = AppHost.screen(a);
		assertTrue(list, list.contains("HOME\n30 Wangfujing Dajie, Dongcheng, Beijing, China, 100006"));
		assertTrue(list, list.contains("WORK\n50 Jianguomen Wai Dajie, Chaoyang, Beijing, China, 100020"));

		((ListView) a.findViewById(R.id.list)).performItemClick(null, 1, 1);	// WORK: the route to it, on the map
		assertSame(main, AppHost.follow());
		assertNotEquals(0, EnNavCore2Activity.IsRouteExist());
		ENPOINT dest = main.GetPathIndex().GetDestPoint();
		assertEquals("11646466,3990500", dest.x + "," + dest.y);				// number 50 of 41-70 on the street's second link
		assertEquals("BJ Chaoyang Jianguomen Wai Dajie 100020 50", main.GetPathIndex().GetDestName());
	}

	@Test
	public void postalAddressesAsTheyAreReadOneOutsideTheMapAndThePickerAgain() {
		DeviceContacts.start();
		Activity a = contacts(Licence.licensedMainMap(), DeviceContacts.WANG_FANG);
		String list = AppHost.screen(a);
		// a custom type shows as OTHER; the PO box is not shown; no country
		assertTrue(list, list.contains("OTHER\n20 Xinhua Lu, Langfang, Hebei, 065000\n"));

		a.findViewById(R.id.leftButton).performClick();							// back: the picker again
		a = answerPicker(a, 0, DeviceContacts.CHEN_JIE);
		list = AppHost.screen(a);												// an address outside the map is listed as any other
		assertTrue(list, list.contains("HOME\n88 Huaihai Zhonglu, Shanghai, Shanghai, China, 200020") && !list.contains("Xinhua"));
		((ListView) a.findViewById(R.id.list)).performItemClick(null, 0, 0);	// not in the map: no result, no route
		assertSame(a, AppHost.follow());
		assertTrue(AppHost.screen(a), AppHost.screen(a).contains(a.getString(R.string.NORESULT)));
		assertEquals(0, EnNavCore2Activity.IsRouteExist());

		a.findViewById(R.id.leftButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);	// nothing picked: back to the map
		assertEquals(EnNavCore2Activity.class, AppHost.follow().getClass());
	}

	/** Search > Contacts on the main map's left menu, and the contact picked in the picker. */
	static Activity contacts(EnNavCore2Activity main, long contact) {
		AddressSearchTest.menu(main, R.string.CONTACTS);
		return answerPicker(main, 98, contact);
	}

	/** The contact picker started by the activity for that request answers with the contact. */
	static Activity answerPicker(Activity by, int request, long contact) {
		shadowOf(Looper.getMainLooper()).idle();
		IntentForResult pick = shadowOf(by).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.intent.getData());
		assertEquals(request, pick.requestCode);
		shadowOf(by).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(DeviceContacts.uri(contact)));
		return AppHost.follow();
	}
}
