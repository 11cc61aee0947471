// Stand-in for a car head unit on NAV-Link over Wi-Fi: it speaks EnServer's TCP protocol, the messages MsgProcessor reads.
// A test plugs it in before the app starts:
//     HeadUnit car = HeadUnit.plugInto(application);
// which also does the phone's part that Robolectric leaves out: the app's WifiService runs (created and started, as the
// app's startService asks once the map data is ready; Robolectric runs no services) and the app's binds to it reach it.
// connect() then opens the connection to 127.0.0.1:EnServer.PORT. send(id, payload) sends one message framed as
// MsgProcessor reads it: TransferHeader (protocol 1, data type, total size), the payload, "EnDataX\0"; sendRaw sends
// bytes as they are. The messages the phone sends are read in the same framing and kept in order: take(id) returns
// (and removes) the first of that id, or null; a message not so framed sets broken and ends the reading.
// close() hangs up.
package gogo3.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import gogo3.ennavcore2.EnServer;
import gogo3.ennavcore2.MsgProcessor;
import gogo3.ennavcore2.TransferHeader;
import gogo3.ennavcore2.WifiService;

public class HeadUnit {

	public static class Message {
		public final int id;
		public final byte[] data;

		Message(int id, byte[] data) {
			this.id = id;
			this.data = data;
		}

		public int intAt(int off) {
			return StringUtil.bytesToInt(data, off);
		}

		/** A zero-terminated UTF-8 text in len bytes at off. */
		public String textAt(int off, int len) {
			return StringUtil.getCString(Arrays.copyOfRange(data, off, off + len));
		}
	}

	private static ServiceController<WifiService> wifi;
	private final List<Message> received = new ArrayList<Message>();
	private Socket socket;
	public volatile boolean broken = false;

	public static HeadUnit plugInto(Application app) {
		if (wifi != null)
			wifi.destroy();	// an earlier test's service: its server holds the port
		Intent intent = new Intent(app, WifiService.class);
		wifi = Robolectric.buildService(WifiService.class, intent).create().startCommand(0, 1);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), wifi.get().binder);
		return new HeadUnit();
	}

	public void connect() throws IOException {
		socket = new Socket("127.0.0.1", EnServer.PORT);
		final DataInputStream in = new DataInputStream(socket.getInputStream());
		new Thread("HeadUnit") {
			public void run() {
				try {
					byte[] header = new byte[TransferHeader.SIZE];
					while (true) {
						in.readFully(header);
						byte[] rest = new byte[StringUtil.bytesToInt(header, 8) - TransferHeader.SIZE];
						in.readFully(rest);
						int end = rest.length - MsgProcessor.SIZE_NAVLINK_DATA_END;
						if (StringUtil.bytesToInt(header, 0) != 1 || !MsgProcessor.NAVLINK_DATA_END.equals(StringUtil.getCString(Arrays.copyOfRange(rest, end, rest.length)))) {
							broken = true;
							return;
						}
						synchronized (received) {
							received.add(new Message(StringUtil.bytesToInt(header, 4), Arrays.copyOf(rest, end)));
						}
					}
				} catch (IOException | RuntimeException e) {
				}
			}
		}.start();
	}

	public static byte[] frame(int id, byte[] payload) {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		b.writeBytes(StringUtil.intToBytes(1));
		b.writeBytes(StringUtil.intToBytes(id));
		b.writeBytes(StringUtil.intToBytes(TransferHeader.SIZE + payload.length + MsgProcessor.SIZE_NAVLINK_DATA_END));
		b.writeBytes(payload);
		b.writeBytes(Arrays.copyOf(MsgProcessor.NAVLINK_DATA_END.getBytes(), MsgProcessor.SIZE_NAVLINK_DATA_END));
		return b.toByteArray();
	}

	public void send(int id, byte[] payload) throws IOException {
		sendRaw(frame(id, payload));
	}

	public void sendRaw(byte[] bytes) throws IOException {
		socket.getOutputStream().write(bytes);
		socket.getOutputStream().flush();
	}

	public Message take(int id) {
		synchronized (received) {
			for (Iterator<Message> i = received.iterator(); i.hasNext();) {
				Message m = i.next();
				if (m.id == id) {
					i.remove();
					return m;
				}
			}
		}
		return null;
	}

	public void close() throws IOException {
		socket.close();
	}
}
