package gogo3.ennavcore2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.RemoteException;

import com.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Bluetooth SPP server for the NAV-Link head unit (the SDK BluetoothChatService pattern, server side only).
 * It listens for one RFCOMM connection, hands the received bytes to the RemoteCallback and writes
 * outgoing bytes to the head unit. When the connection ends it listens again.
 */
public class EnBluetoothServer {

	private static final String NAME = "NavLink";
	// Serial Port Profile
	private static final UUID MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	private static final int BUF_SIZE = 16384;

	private static final int STATE_NONE = 0;		// doing nothing
	private static final int STATE_LISTEN = 1;	// listening for an incoming connection
	private static final int STATE_CONNECTED = 3;	// connected to a head unit

	private final BluetoothAdapter mAdapter;
	private volatile RemoteCallback mRemoteCallback;
	private AcceptThread mAcceptThread;
	public ConnectedThread mConnectedThread;
	private int mState;

	public EnBluetoothServer(Context context, RemoteCallback callback) {
		mAdapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		mRemoteCallback = callback;
		mState = STATE_NONE;
	}

	public synchronized void setRemoteCallback(RemoteCallback callback) {
		mRemoteCallback = callback;
	}

	public synchronized int getState() {
		return mState;
	}

	/** Drops any connection and listens for a new one. */
	public synchronized void start() {
		if (mConnectedThread != null) {
			mConnectedThread.cancel();
			mConnectedThread = null;
		}
		if (mAcceptThread == null) {
			mAcceptThread = new AcceptThread();
			mAcceptThread.start();
		}
		mState = STATE_LISTEN;
	}

	public synchronized void stop() {
		if (mConnectedThread != null) {
			mConnectedThread.cancel();
			mConnectedThread = null;
		}
		if (mAcceptThread != null) {
			mAcceptThread.cancel();
			mAcceptThread = null;
		}
		mState = STATE_NONE;
	}

	public void write(byte[] out) {
		ConnectedThread r;
		synchronized (this) {
			if (mState != STATE_CONNECTED)
				return;
			r = mConnectedThread;
		}
		r.write(out);
	}

	private synchronized void connected(BluetoothSocket socket) {
		// one head unit at a time
		if (mAcceptThread != null) {
			mAcceptThread.cancel();
			mAcceptThread = null;
		}
		mConnectedThread = new ConnectedThread(socket);
		mConnectedThread.start();
		mState = STATE_CONNECTED;
	}

	private void connectionLost(ConnectedThread thread) {
		RemoteCallback callback;
		synchronized (this) {
			if (mConnectedThread != thread)	// stopped or restarted meanwhile
				return;
			thread.cancel();
			mConnectedThread = null;
			mState = STATE_NONE;
			callback = mRemoteCallback;
		}
		if (callback != null) {
			try {
				callback.onConnectionLost();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		start();
	}

	private class AcceptThread extends Thread {
		private BluetoothServerSocket mmServerSocket;
		private volatile boolean mmCanceled = false;

		@Override
		public void run() {
			BluetoothSocket socket;
			try {
				synchronized (this) {
					if (mmCanceled)
						return;
					mmServerSocket = mAdapter.listenUsingRfcommWithServiceRecord(NAME, MY_UUID);
				}
				socket = mmServerSocket.accept();
			} catch (IOException | SecurityException e) {
				if (!mmCanceled)
					LogUtil.logException("[EnBluetoothServer] accept failed: " + e);
				cancel();
				synchronized (EnBluetoothServer.this) {
					if (mAcceptThread == this) {	// not listening any more: a later start() listens again
						mAcceptThread = null;
						mState = STATE_NONE;
					}
				}
				return;
			}
			synchronized (EnBluetoothServer.this) {
				if (mAcceptThread == this) {
					connected(socket);
					return;
				}
			}
			try {
				socket.close();
			} catch (IOException e) {
			}
		}

		public void cancel() {
			synchronized (this) {
				mmCanceled = true;
				if (mmServerSocket == null)
					return;
			}
			try {
				mmServerSocket.close();
			} catch (IOException e) {
			}
		}
	}

	public class ConnectedThread extends Thread {
		private final BluetoothSocket mmSocket;
		private InputStream mmInStream;
		private OutputStream mmOutStream;

		public ConnectedThread(BluetoothSocket socket) {
			mmSocket = socket;
			try {
				mmInStream = socket.getInputStream();
				mmOutStream = socket.getOutputStream();
			} catch (IOException e) {
				LogUtil.logException("[EnBluetoothServer] socket streams: " + e);
			}
		}

		@Override
		public void run() {
			try {
				if (mmInStream != null) {
					int bytes = 0;
					while (bytes != -1) {
						byte[] buffer = new byte[BUF_SIZE];
						bytes = mmInStream.read(buffer);
						RemoteCallback callback = mRemoteCallback;
						if (bytes > 0 && callback != null)
							callback.onDataReceived(buffer, bytes);
					}
				}
			} catch (IOException | RemoteException e) {
			}
			connectionLost(this);
		}

		public void write(byte[] buffer) {
			try {
				if (mmOutStream != null)
					mmOutStream.write(buffer);
			} catch (IOException e) {
				LogUtil.logException("[EnBluetoothServer] write failed: " + e);
			}
		}

		public void cancel() {
			try {
				mmSocket.close();
			} catch (IOException e) {
			}
		}
	}
}
