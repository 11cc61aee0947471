package gogo3.stub;

import com.quavalio.ENPOINT;
import com.quavalio.NAVLINK_RC_ADDRESSINFO_BYPOINT;
import com.util.StringUtil;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.MsgProcessor;

/**
 * Stands in for the native engine's NAV-Link handlers (libennavcore2) that answer the head unit themselves,
 * through the main activity's NAV-Link buffer, as the native ones share it.
 *   searchAddressByPoint   request NAVLINK_RQ_SEARCHADDRESS_BYPOINT: address type (int), the point (ENPOINT),
 *                          ENFUID (16 bytes); answer SEARCHADDRESS_BYPOINT: one NAVLINK_RC_ADDRESSINFO_BYPOINT,
 *                          the address of the point on its nearest road (EngineMap.addressAt).
 */
public class EngineNavLink {

	public static void searchAddressByPoint(byte[] lpCurPos, int dwTotalSize) {
		int x = StringUtil.bytesToInt(lpCurPos, 4), y = StringUtil.bytesToInt(lpCurPos, 8);
		EngineMap.Address a = EngineMap.get().addressAt(x, y);
		NAVLINK_RC_ADDRESSINFO_BYPOINT rc = new NAVLINK_RC_ADDRESSINFO_BYPOINT();
		rc.fill(new ENPOINT(x, y), text(a.country, 64), text(a.state, 32), text(a.county, 128), text(a.city, 128), text("", 128),
				text(a.street, 128), text(a.house, 32), text(a.zip, 16), new ENPOINT(), text("", 32), text("", 128), text("", 128));
		byte[] bytes = rc.getBytes();
		EnNavCore2Activity.lockNavLinkBuffer();
		if (EnNavCore2Activity.start2WriteNavLinkBuffer(bytes.length, MsgProcessor.NAVLINK_SMARTDEVICE_TO_HEADUNIT_SEARCHADDRESS_BYPOINT) == 0) {
			EnNavCore2Activity.write2NavLinkBuffer(bytes, bytes.length);
			EnNavCore2Activity.finish2WriteNavLinkBuffer();
		}
		EnNavCore2Activity.unlockNavLinkBuffer();
	}

	private static byte[] text(String s, int len) {
		byte[] b = new byte[len];
		EngineBuffers.putString(b, s == null ? "" : s);
		return b;
	}
}
