package gogo3.ennavcore2;

import android.os.RemoteException;

import com.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Wi-Fi (TCP) server for the NAV-Link head unit, the counterpart of EnBluetoothServer.
 * startAccept listens on PORT in a thread and serves one head unit at a time: the bytes it
 * sends go to the RemoteCallback, write sends bytes back. stop closes everything.
 */
public class EnServer {

	public static final int PORT = 7010;
	private static final int BUF_SIZE = 16384;

	private volatile RemoteCallback mRemoteCallback;
	private volatile boolean mStopped = false;
	private ServerSocket mServerSocket;
	private Thread mThread;
	private Socket mSocket;
	private OutputStream mOutStream;

	public void setRemoteCallback(RemoteCallback callback) {
		mRemoteCallback = callback;
	}

	public void startAccept() {
		mThread = new Thread("EnServer") {
			@Override
			public void run() {
				try {
					ServerSocket serverSocket = new ServerSocket(PORT);
					synchronized (EnServer.this) {
						if (mStopped) {
							serverSocket.close();
							return;
						}
						mServerSocket = serverSocket;
					}
					while (!mStopped) {
						serve(serverSocket.accept());
					}
				} catch (IOException e) {
					if (!mStopped)
						LogUtil.logException("[EnServer] " + e);
				}
			}
		};
		mThread.start();
	}

	// reads from one head unit until it goes away
	private void serve(Socket socket) {
		try {
			InputStream in = socket.getInputStream();
			synchronized (this) {
				mSocket = socket;
				mOutStream = socket.getOutputStream();
			}
			int bytes = 0;
			while (bytes != -1) {
				byte[] buffer = new byte[BUF_SIZE];
				bytes = in.read(buffer);
				RemoteCallback callback = mRemoteCallback;
				if (bytes > 0 && callback != null)
					callback.onDataReceived(buffer, bytes);
			}
		} catch (IOException | RemoteException e) {
		}
		synchronized (this) {
			mSocket = null;
			mOutStream = null;
		}
		try {
			socket.close();
		} catch (IOException e) {
		}
		RemoteCallback callback = mRemoteCallback;
		if (callback != null) {
			try {
				callback.onConnectionLost();
			} catch (RemoteException e) {
			}
		}
	}

	public synchronized void write(byte[] data) {
		if (mOutStream == null)
			return;
		try {
			mOutStream.write(data);
			mOutStream.flush();
		} catch (IOException e) {
			LogUtil.logException("[EnServer] write failed: " + e);
		}
	}

	public void stop() {
		ServerSocket serverSocket;
		Socket socket;
		synchronized (this) {
			mStopped = true;
			serverSocket = mServerSocket;
			socket = mSocket;
		}
		try {
			if (serverSocket != null)
				serverSocket.close();
			if (socket != null)
				socket.close();
			// the port is let go only when the accepting thread has seen the close: a server started next can then listen
			mThread.join(1000);
		} catch (IOException | InterruptedException e) {
		}
	}
}
