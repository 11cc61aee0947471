package gogo3.stub;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stands in for the head-up display HUDManager drives over TCP (HUDManager.IP_ADDRESS, its PORT 50007; a run
 * points IP_ADDRESS at 127.0.0.1 before guidance starts). Frames begin with 122 and their type: the app's approval
 * request (type 1, 6 bytes) is answered with this display's shared id and UID (type 3, 27 bytes); each turn-by-turn
 * frame (type 2, 26 bytes: speed limit at 6, distance to the manoeuvre at 7..10, manoeuvre icon at 11, lane count at
 * 12, lane mask at 13, remaining time at 15..17, remaining distance at 18..21) is kept in {@link #frames}.
 */
public class HeadUpDisplay {

	public static final int PORT = 50007;
	public static final List<byte[]> frames = Collections.synchronizedList(new ArrayList<byte[]>());
	private static ServerSocket server;

	/** Listens (once per process); each start begins a new list of frames. */
	public static synchronized void start() throws IOException {
		frames.clear();
		if (server != null)
			return;
		server = new ServerSocket(PORT, 5, InetAddress.getByName("127.0.0.1"));
		Thread accept = new Thread(new Runnable() {
			public void run() {
				try {
					while (true) {
						final Socket s = server.accept();
						Thread t = new Thread(new Runnable() {
							public void run() {
								serve(s);
							}
						});
						t.setDaemon(true);
						t.start();
					}
				} catch (IOException e) {
					// the process ends
				}
			}
		});
		accept.setDaemon(true);
		accept.start();
	}

	private static void serve(Socket s) {
		try {
			DataInputStream in = new DataInputStream(s.getInputStream());
			OutputStream out = s.getOutputStream();
			while (true) {
				if (in.readUnsignedByte() != 122)
					continue;
				int type = in.readUnsignedByte();
				byte[] f = new byte[type == 1 ? 6 : type == 2 ? 26 : 2];
				f[0] = 122;
				f[1] = (byte) type;
				in.readFully(f, 2, f.length - 2);
				if (type == 1) {
					byte[] answer = new byte[27];
					answer[0] = 122;
					answer[1] = 3;
					System.arraycopy("HUDSTANDIN01".getBytes(StandardCharsets.US_ASCII), 0, answer, 3, 12);
					System.arraycopy("000000000001".getBytes(StandardCharsets.US_ASCII), 0, answer, 15, 12);
					out.write(answer);
				} else if (type == 2) {
					frames.add(f);
				}
			}
		} catch (IOException e) {
			// the app closed the connection
		}
	}
}
