package gogo3.stub;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import gogo3.hybrid.HybridResources;
import gogo3.stub.GooglePlaces.Place;

/**
 * Stands in for the hybrid search server (TCP, HybridResources.IP : HybridResources.PORT): takes HybridClient's
 * enhanced search request (32-byte header of little-endian ints: protocol 1, type 0x11502, body size, target,
 * archived, client id; body: the position, 4 reserved bytes, the keyword (UTF-8, zero-ended) in 408 bytes;
 * tail "HybEndX\0"), answers the places of stubs/data/places.txt matching the keyword, nearest first
 * (header type 0x21502; body: count, then per place the point and the zero-padded UTF-8 fields HybridProcessor
 * reads: country, admin area, sub-admin area, locality, sub-locality, street, house number, postal code,
 * intersection point, intersection admin area, the name (intersection locality field), intersection street;
 * tail), and closes the connection.
 */
public class HybridServer {

	private static final int[] FIELDS = { 96, 192, 96, 192, 96, 256, 48, 32, 8, 192, 192, 256 };
	private static final int ITEM = 8 + 1656;
	private static ServerSocket server;

	public static synchronized void start() {
		if (server != null)
			return;
		try {
			server = new ServerSocket(HybridResources.PORT, 50, InetAddress.getLoopbackAddress());
		} catch (IOException e) {
			throw new IllegalStateException("hybrid search stand-in: " + e, e);
		}
		Thread t = new Thread(new Runnable() {
			public void run() {
				while (true) {
					try (Socket s = server.accept()) {
						answer(s);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}, "hybrid-search-stand-in");
		t.setDaemon(true);
		t.start();
	}

	private static void answer(Socket s) throws IOException {
		DataInputStream in = new DataInputStream(s.getInputStream());
		byte[] head = new byte[32];
		in.readFully(head);
		ByteBuffer h = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN);
		byte[] body = new byte[h.getInt(8)];
		in.readFully(body);
		byte[] tail = new byte[8];
		in.readFully(tail);
		if (h.getInt(0) != 1 || h.getInt(4) != HybridResources.ENGISHYBRID_CLIENT_TO_SERVER_ENHANCEDSEARCH_RESULTDATA
				|| !new String(tail, 0, 7, StandardCharsets.US_ASCII).equals(HybridResources.HEADER_TAIL_STRING))
			return;
		ByteBuffer b = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN);
		final int x = b.getInt(0), y = b.getInt(4);
		int end = 12;
		while (end < body.length && body[end] != 0)
			end++;
		String keyword = new String(body, 12, end - 12, StandardCharsets.UTF_8);

		List<Place> found = new ArrayList<Place>();
		for (Place p : GooglePlaces.places())
			if (p.matches(keyword))
				found.add(p);
		Collections.sort(found, Comparator.comparingInt((Place p) -> EngineMap.meters(x, y, p.x(), p.y())));

		ByteBuffer out = ByteBuffer.allocate(32 + 4 + found.size() * ITEM + 8).order(ByteOrder.LITTLE_ENDIAN);
		out.putInt(1).putInt(HybridResources.ENGISHYBRID_SERVER_TO_CLIENT_ENHANCEDSEARCH_RESULTDATA).putInt(4 + found.size() * ITEM)
				.putInt(h.getInt(12)).putInt(0).putInt(h.getInt(20)).putLong(0);
		out.putInt(found.size());
		for (Place p : found) {
			// "138 Wangfujing Dajie, Dongcheng, Beijing, China": house number and street, district, city, country
			String[] a = p.address.split(", ");
			String house = a[0].substring(0, a[0].indexOf(' ')), street = a[0].substring(a[0].indexOf(' ') + 1);
			out.putInt(p.x()).putInt(p.y());
			String[] values = { a[3], a[2], "", a[1], "", street, house, "", null, "", p.name, "" };
			for (int i = 0; i < FIELDS.length; i++) {
				byte[] field = new byte[FIELDS[i]];
				if (values[i] != null) {
					byte[] v = values[i].getBytes(StandardCharsets.UTF_8);
					System.arraycopy(v, 0, field, 0, Math.min(v.length, field.length - 1));
				}
				out.put(field);
			}
		}
		out.put(HybridResources.HEADER_TAIL_STRING.getBytes(StandardCharsets.US_ASCII)).put((byte) 0);
		OutputStream os = s.getOutputStream();
		os.write(out.array());
		os.flush();
	}
}
