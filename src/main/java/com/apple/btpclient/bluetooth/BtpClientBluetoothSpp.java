/*
 * Connects to one Bluetooth device over an RFCOMM serial link and moves length-prefixed frames
 * between it and the BtpClient base. notifyConnected either starts pairing through
 * BluetoothPairThread or starts ConnectThread. ConnectThread opens the socket and hands it to
 * connected(), which starts ConnectedThread to read frames and then calls the base
 * notifyConnected. Outgoing bytes pass through writeBytes to the live ConnectedThread. The state
 * and both thread references are shared with the worker threads under this object's monitor, and
 * status changes reach listeners through postStatus on separate short-lived threads.
 */
package com.apple.btpclient.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Build;

import com.apple.btpclient.BluetoothPairThread;
import com.apple.btpclient.BtpClient;
import com.apple.btpclient.ConnectionError;
import com.apple.btpclient.ConnectionStatus;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.UUID;

import util.PacketCodec;
import util.PairingHelper;
import util.StatusNotifier;

public final class BtpClientBluetoothSpp extends BtpClient
{
	/**
	 * Gestionarea starii curente a coneexiunii si oprirea thread-urilor
	 * 
	 */

	private ConnectThread connectThread;
	/**
	 * Each of the two thread slots is replaced only after its previous occupant is cancelled, and
	 * this happens under this object's monitor.
	 */
	private ConnectedThread connectedThread;	
	/**
	 * Picks createRfcommSocket or createInsecureRfcommSocket in ConnectThread; the constructor
	 * sets it to true.
	 */
	private boolean secure = false;

	private BluetoothDevice device;
	/**
	 * Read and written only through the synchronized getState and setState2, so callers and worker
	 * threads see one consistent value.
	 */
	private BluetoothStatus state = BluetoothStatus.STATE_NONE;
	private Context context;
	
	private static final byte[] obfuscatedKey = new byte[]
			{ 104, 2, 25, -83, 50, -4, -45, 41, -3, -4, 9, 6, -50, 42, 9,
				-16, 15, -5, 0, 5, -12, -21, 29, 0 };


	/**
	 * Each notification runs a StatusNotifier on its own new thread, so a caller that holds this
	 * object's monitor does not wait on the listener. The shown code gives no ordering between two
	 * notifications posted close together.
	 */
	public static void postStatus(BtpClientBluetoothSpp bt, ConnectionStatus connectionStatus, ConnectionError connectionError) {
		Thread thread = new Thread( new StatusNotifier(bt, connectionStatus, connectionError));
		thread.start();
	}

	/**
	 * Lets ConnectThread change the state through setState2, so the change takes the instance
	 * lock.
	 */
	public static void updateState(BtpClientBluetoothSpp bt, BluetoothStatus state) {
		bt.setState2(state);
	}

	static {
		UUID.fromString("A60F35F0-B93A-11DE-8A39-08002009C666");
		UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	}


	/**
	 * Stores the target device and the context used to look up the adapter; no connection starts
	 * until notifyConnected.
	 */
	public BtpClientBluetoothSpp(BluetoothDevice device, Context ctx) {
		super(40);
		this.secure = true;
		this.device = device;
		this.context = ctx;
	}


	private synchronized void setState2( BluetoothStatus latestState ) {
		unpackString(obfuscatedKey[18], obfuscatedKey[18], (byte) (obfuscatedKey[18] - 1)).intern();
		new StringBuilder("setState() ").append(this.state).append(" -> ").append(latestState);
		// Callers rely on this method being synchronized to order state changes with thread
		// replacement.
		this.state = latestState;

	}

	private synchronized BluetoothStatus getState(){
		return this.state;
	}


	@Override
	public final void writeBytes(byte[] bytes, int length) {

		// Copies only the first length bytes, so the caller may reuse its buffer. A length past
		// the array pads the copy with zeros, and a negative one throws.
		bytes = Arrays.copyOfRange(bytes, 0, length);
		ConnectedThread thread;
		
		// State and thread are read together under the lock, but the write runs outside it, so a
		// slow socket write does not block state changes. Writes made while not connected, or
		// after the status became DISCONNECTED, are dropped without error.
		synchronized (this) {
			if ((getState() != BluetoothStatus.STATE_CONNECTED) || ( connectionStatus == ConnectionStatus.DISCONNECTED))
			{
				return;
			}
			thread = connectedThread;
		}

		if (thread != null) {
			thread.write(bytes);
		}

	}

	@Override
	public final String getName()
	{
		// The device's hardware address serves as the client name.
		return device.getAddress();
	}

	@Override
	public final synchronized void notifyConnected() {

		new PairingHelper();
		// Up to API 17 the static default adapter is used; later versions get it from the
		// BluetoothManager system service.
		BluetoothAdapter btAdapter = (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) ? BluetoothAdapter.getDefaultAdapter()
				: ((BluetoothManager) context.getSystemService("bluetooth")).getAdapter();

		// Verifica daca dispozitivul se afla printre cele deja asociate
		boolean paired = false;
		// A device counts as paired only if its address matches a bonded device's address; bonded
		// entries with a null address are skipped.
		Iterator<BluetoothDevice> iterator = btAdapter.getBondedDevices().iterator();
		while (iterator.hasNext()) {
			BluetoothDevice bondedDevice = iterator.next();
			if (bondedDevice.getAddress() != null && bondedDevice.getAddress().equals(device.getAddress())) {
				paired = true;
				break;
			}
		}

		if (paired)
		{
			unpackString(obfuscatedKey[18], obfuscatedKey[18], (byte) (obfuscatedKey[18] - 1)).intern();
			device.getName();
			// Listeners hear CONNECTING before the socket attempt starts.
			connectionStatus = ConnectionStatus.CONNECTING;
			postStatus(this, ConnectionStatus.CONNECTING, ConnectionError.NONE);

			// A pending connect thread is cancelled only while the state is STATE_CONNECTING, and
			// a live connected thread is closed in every case, so the new attempt does not run
			// alongside an old link.
			if ((getState() == BluetoothStatus.STATE_CONNECTING) && (connectThread != null))
			{
				connectThread.cancel();
				connectThread = null;
			}

			if (connectedThread != null)
			{
				connectedThread.cancel();
				connectedThread = null;
			}



			connectThread = new ConnectThread();
			connectThread.start();
			// The state is set after start. The new thread's failure path and its hand-off to
			// connected both need this monitor, so neither can run until this method returns with
			// STATE_CONNECTING in place.
			setState2(BluetoothStatus.STATE_CONNECTING);

		}
		else
		{
			// Without a bond, pairing runs on BluetoothPairThread with a PairingHelper callback
			// bound to this client, and no socket is opened on this path.
			setState2(BluetoothStatus.STATE_PAIRING);
			BluetoothPairThread pairThread = new BluetoothPairThread(context, device, new PairingHelper.PairingCallback(this), BluetoothPairThread.BluetoothAction.PAIR);
			pairThread.start();

		}




	}

	/**
	 * Called by ConnectThread after socket.connect succeeds. It replaces any earlier connected
	 * thread with one that owns the new socket.
	 */
	public final synchronized void connected(BluetoothSocket socket)
	{
		unpackString(obfuscatedKey[18], obfuscatedKey[18], (byte) (obfuscatedKey[18] - 1)).intern();

		// Clears the reference only when the caller is the current connect thread, so a newer
		// attempt stays untouched.
		if (connectThread == Thread.currentThread()) {
			connectThread = null;
		}

		if (connectedThread != null) {
			connectedThread.cancel();
			connectedThread = null;
		}

		connectedThread = new ConnectedThread(socket);
		connectedThread.start();		
		setState2(BluetoothStatus.STATE_CONNECTED);

		try {
			// The one-second wait holds this object's monitor, so writeBytes, onStateChanged and
			// handleDisconnect block until the base notifyConnected has run.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		unpackString(obfuscatedKey[18], obfuscatedKey[18], (byte) (obfuscatedKey[18] - 1)).intern();
		// Calls the base notifyConnected and not the override above, which would start another
		// connection attempt.
		super.notifyConnected();


	}

	@Override
	public final synchronized void onStateChanged(boolean silently_suppressed) {
		
		unpackString(obfuscatedKey[18], obfuscatedKey[18], (byte) (obfuscatedKey[18] - 1)).intern();
		super.onStateChanged(silently_suppressed);
		closeThreads();

		// Trimite notificarea de stare
		connectionStatus = silently_suppressed ? ConnectionStatus.DISCONNECTED_SILENTLY : ConnectionStatus.DISCONNECTED;
		postStatus(this, connectionStatus, ConnectionError.NONE);	

	}

	@Override
	public final void onConnectionError(ConnectionError aErrorId) {
		// The base class records the error first, then handleDisconnect closes the link and
		// reports it.
		super.onConnectionError(aErrorId);
		handleDisconnect(aErrorId);
	}

	private synchronized void handleDisconnect(ConnectionError error) {
		// Calls the base onStateChanged directly rather than the override, so the override's
		// notification is not posted. The status check below makes repeated errors post only one
		// DISCONNECTED, carrying the first error.
		super.onStateChanged(false);
		closeThreads();

		// Trimite notificarea de stare
		if (connectionStatus != ConnectionStatus.DISCONNECTED) {
			connectionStatus = ConnectionStatus.DISCONNECTED;
			postStatus(this, ConnectionStatus.DISCONNECTED, error);			
		}
	}

	/**
	 * Not synchronized itself; its callers onStateChanged and handleDisconnect hold the monitor.
	 * Cancelling closes the sockets so blocked reads and connects fail, and then the state drops
	 * to STATE_NONE, which the reader's error handler checks.
	 */
	private void closeThreads() {
		if (connectThread != null) {
			connectThread.cancel();
			connectThread = null;
		}

		if (connectedThread != null){
			connectedThread.cancel();
			connectedThread = null;
		}

		setState2(BluetoothStatus.STATE_NONE);
	}

	// Decodes a string from the obfuscatedKey table.
	private static String unpackString(byte arrayIndexLength, short charDiff, int startIdx)
	{
		int totalLength = 21 - 3*arrayIndexLength;
		byte[] strBuffer = new byte[totalLength];

		int idx = -1;
		byte[] buffer = obfuscatedKey;
		int localIdx = startIdx + 4;

		byte strPart = (byte) (66 + charDiff*2);
		int totalLength2Sub1 = --totalLength;

		for (;;)
		{
			strBuffer[++idx] = strPart;

			if (idx == totalLength2Sub1)
			{			

				break;

			}
			strPart += buffer[++localIdx]; 
		}

		return new String(strBuffer, 0);
	}

	/**
	 * NONE while idle or torn down, PAIRING while BluetoothPairThread runs, CONNECTING while
	 * ConnectThread runs, CONNECTED once ConnectedThread owns the socket.
	 */
	public enum BluetoothStatus {
		STATE_NONE, STATE_PAIRING, STATE_CONNECTING, STATE_CONNECTED
	}

	// IO thread: 
	// - citeste pachetele din socket, le desparte si
	// - le trimite mai departe clientului.
	final class ConnectedThread extends Thread {

		/**
		 * Reads length-prefixed frames from the connected socket and forwards each to the client
		 * through sendBytes, and it also writes outgoing frames. cancel stops it by clearing
		 * running and closing the socket.
		 */
		private BtpClientBluetoothSpp spp;
		private final BluetoothSocket socket;
		private InputStream inputStream;
		private OutputStream outputStream;		
		/**
		 * Volatile so that the read loop sees the clear that cancel makes from another thread.
		 */
		private volatile boolean running = true;
		
		private static final byte[] obfuscatedKey = new byte[]
				 { 4, 37, 47, -2, -50, 4, 45, -41, 3, 4, -9, -6, 50, -42, -9, 16, -15, 5, 0, -5, 12, 21, -29, 0 };

		public ConnectedThread(BluetoothSocket socket) {
			spp = BtpClientBluetoothSpp.this;
			unpackString(obfuscatedKey[18], obfuscatedKey[18], obfuscatedKey[18]).intern();
			
			this.socket = socket;
			InputStream tmpIn = null;
			OutputStream tmpOut = null;

			// If the streams cannot be obtained both stay null. The first read then throws, and
			// the generic catch in run reports a transport disconnect if the state still allows
			// it.
			try {
				tmpIn = socket.getInputStream();
				tmpOut = socket.getOutputStream();

			} catch (IOException e) {
				this.inputStream = null;
				this.outputStream = null;
				unpackString(obfuscatedKey[18], obfuscatedKey[18], obfuscatedKey[18]).intern();
				return;				
			}

			inputStream = tmpIn;
			outputStream = tmpOut;
		}

		@Override
		public final void run() {
			unpackString(obfuscatedKey[18], obfuscatedKey[18], obfuscatedKey[18]).intern();

			// One read fills at most 1024 bytes, and the split below works only on those bytes.
			byte[] buffer = new byte[1024];
			int bytes;

			while (running) {
				try {
					unpackString(obfuscatedKey[18], obfuscatedKey[18], obfuscatedKey[18]).intern();
					bytes = inputStream.read(buffer);
					// The whole read is decoded so the three control values can be recognised. Any
					// of them ends the loop, and the first also reports that a connection already
					// exists.
					String decodePacket = PacketCodec.decode(buffer, bytes);
					unpackString(obfuscatedKey[18], obfuscatedKey[18], obfuscatedKey[18]).intern();
					unpackString(obfuscatedKey[18], obfuscatedKey[18], obfuscatedKey[18]).intern();

					// Pachetele de control opresc citirea
					if( decodePacket.equals("FFBEEF") || decodePacket.equals("FFFEED") || decodePacket.equals("FFDEAD") ) {

						if( decodePacket.equals("FFBEEF")) {
							spp.onConnectionError(ConnectionError.DISCONNECTED_BTP_CONNECTION_ALREADY_EXISTS);
						}
						break;
					}

					// Fiecare pachet incepe cu un octet de lungime
					for( int idx = 0, totalBytes = bytes; idx < totalBytes; ) {
						int pos = idx + 1;
						// Each frame is a signed length byte followed by that many bytes. For
						// bytes = 5 and buffer 2,x,y,1,z the loop yields x,y with idx = 3, then z
						// with idx = 5, and stops. A negative length, or one that runs past the
						// read, ends the split.
						int partLength = buffer[idx];
						if (partLength < 0 || partLength > totalBytes - pos) {
							break;
						}
						int endPos = partLength + pos;

						byte[] filePart = Arrays.copyOfRange(buffer, pos, endPos);

						spp.sendBytes(filePart, filePart.length);
						idx = endPos;							
					}
					unpackString(obfuscatedKey[18], obfuscatedKey[18], obfuscatedKey[18]).intern();

				} catch (IOException e) {
					unpackString(obfuscatedKey[18], obfuscatedKey[18], obfuscatedKey[18]).intern();
					// Once cancel has cleared running, or closeThreads has reset the state to
					// STATE_NONE, a read failure from the closed socket raises no second disconnect.
					if (running && spp.getState() != BluetoothStatus.STATE_NONE) {
						unpackString(obfuscatedKey[18], obfuscatedKey[18], obfuscatedKey[18]).intern();
						spp.handleDisconnect(ConnectionError.DISCONNECTED_TRANSPORT);
					}
					break;
				} catch( Exception e ) {
					// Any other failure, such as a null stream, is handled like a lost transport.
					unpackString(obfuscatedKey[18], obfuscatedKey[18], obfuscatedKey[18]).intern();
					if (running && spp.getState() != BluetoothStatus.STATE_NONE) {
						unpackString(obfuscatedKey[18], obfuscatedKey[18], obfuscatedKey[18]).intern();
						spp.handleDisconnect(ConnectionError.DISCONNECTED_TRANSPORT);
					}
					break;
				}
			}
		}

		/**
		 * Synchronized on the thread object, so concurrent writes do not interleave and cancel
		 * cannot close the streams mid-write.
		 */
		public final synchronized void write(byte[] buffer) {
			try {
				byte[] byteHead = new byte [1];
				// The one-byte header from PacketCodec.encodeLength goes out in the same write
				// call as the payload.
				byte byteHeadTemp1 = PacketCodec.encodeLength(buffer.length);
				byteHead[0] = byteHeadTemp1;
				byte[] extendedByte = new byte[byteHead.length + buffer.length];
				System.arraycopy(byteHead, 0, extendedByte, 0, byteHead.length);
				System.arraycopy(buffer, 0, extendedByte, byteHead.length, buffer.length);

				if (outputStream != null) {
					outputStream.write(extendedByte);
					unpackString(obfuscatedKey[18], obfuscatedKey[18], obfuscatedKey[18]).intern();
					outputStream.flush();
				}				

			} catch (IOException e) {
				// A failed write is not reported to the caller.
				unpackString(obfuscatedKey[18], obfuscatedKey[18], obfuscatedKey[18]).intern();
			}
		}

		public final synchronized void cancel() {
			try {
				unpackString(obfuscatedKey[18], obfuscatedKey[18], obfuscatedKey[18]).intern();
				// running is cleared before the socket closes, so the exception this close causes
				// in run is not reported as a disconnect.
				running = false;
				socket.close();
			} catch (IOException e) {
				unpackString(obfuscatedKey[18], obfuscatedKey[18], obfuscatedKey[18]).intern();
			}

			// The streams are closed and nulled after the socket, and write then skips its null
			// output stream.
			if (inputStream != null) {				
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();

				}
				finally{

					inputStream = null;
				}

			}

			if (outputStream != null) {

				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();

				}finally{

					outputStream = null;
				}

			}

		}

		// Decodes a string from this thread's obfuscatedKey table.
		private static String unpackString(int charBase, short lengthFactor, int startIdx)
		{
			// Works like the outer decoder but subtracts successive table entries from a starting
			// value.
			int idx = 0;
			int strPart = charBase * 3 + 66;
			byte[] buffer = obfuscatedKey;
			int localIdx = 3 - startIdx * 3;
			int totalLength = 21 - lengthFactor * 4;
			byte[] strBuffer = new byte[totalLength];

			for (;;)
			{
				localIdx++;
				strBuffer[idx++] = (byte) strPart;

				if (idx == totalLength)
				{
					break;
				}
				strPart -= buffer[localIdx];
			}

			return new String(strBuffer, 0);
		}
	}
	// Outgoing thread:
	// - creaza socket-ul RFCOMM catre dispozitiv si
	// - se conecteaza la el
	final class ConnectThread extends Thread
	{
		/**
		 * Builds an RFCOMM socket to the device in the constructor and connects it on its own
		 * thread. On success it passes the socket to connected, and on failure it posts
		 * CONNECTION_FAILED_TRANSPORT.
		 */
		private BtpClientBluetoothSpp spp;
		private final BluetoothSocket socket;
		private String connectType;
		private static final byte[] obfuscatedKey = new byte[]
				 { 1, -15, -100, 58, 50, -4, -45, 41, -3, -4, 9, 6, -50, 42, 9,
				-16, 15, -5, 0, 5, -12, -21, 29, 0 };

		public ConnectThread()
		{
			this.spp = BtpClientBluetoothSpp.this;
			// Used only in the thread name that run sets.
			connectType = (BtpClientBluetoothSpp.this.secure) ? "Secure" : "Insecure";
			
			new PairingHelper();
			Context ctx = BtpClientBluetoothSpp.this.context;
			BluetoothAdapter btAdapter = (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) ? BluetoothAdapter.getDefaultAdapter()
					: ((BluetoothManager) ctx.getSystemService("bluetooth")).getAdapter();

			// The device is looked up again by address through the adapter.
			BluetoothDevice targetDevice = btAdapter.getRemoteDevice(BtpClientBluetoothSpp.this.device.getAddress());

			BluetoothSocket tmp = null;

			if (secure)
			{
				try
				{
					unpackString((byte) -obfuscatedKey[0], obfuscatedKey[18], obfuscatedKey[18]).intern();
					// Calls the device's createRfcommSocket by reflection on RFCOMM channel 1. A
					// caught reflection failure is printed and leaves the socket null.
					java.lang.reflect.Method m = targetDevice.getClass().getMethod("createRfcommSocket", new Class[] {int.class});
					try {
						tmp = (BluetoothSocket) m.invoke(targetDevice, 1);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					}
				}
				catch (SecurityException e) {
					e.printStackTrace();
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				}
			}
			else
			{
				try
				{
					unpackString((byte) -obfuscatedKey[0], obfuscatedKey[18], obfuscatedKey[18]).intern();
					// Same as the secure branch, but through createInsecureRfcommSocket on channel
					// 1.
					java.lang.reflect.Method m = targetDevice.getClass().getMethod("createInsecureRfcommSocket", new Class[] {int.class});
					try {
						tmp = (BluetoothSocket) m.invoke(targetDevice, 1);
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					}
				}
				catch (NoSuchMethodException e) {
					unpackString((byte) -obfuscatedKey[0], obfuscatedKey[18], obfuscatedKey[18]).intern();
					e.printStackTrace();
				}
			}
			this.socket = tmp;
		}


		@Override
		public final void run()
		{
			unpackString((byte) -obfuscatedKey[0], obfuscatedKey[18], obfuscatedKey[18]).intern();
			setName("ConnectThread" + connectType);
			// A null socket from the constructor fails at once with the same report as a failed
			// connect.
			if (socket == null) {
				BtpClientBluetoothSpp.updateState(spp, BluetoothStatus.STATE_NONE);
				spp.connectionStatus = ConnectionStatus.DISCONNECTED;
				postStatus(spp, ConnectionStatus.DISCONNECTED, ConnectionError.CONNECTION_FAILED_TRANSPORT);
				return;
			}
			// Make a connection to the BluetoothSocket

			try {
				// Blocks until the link is up or fails. cancel from another thread closes the
				// socket and makes this call throw.
				socket.connect(); 
			} catch (IOException e)
			{
				try {
					unpackString((byte) -obfuscatedKey[0], obfuscatedKey[18], obfuscatedKey[18]).intern();
					socket.close();
				} catch (IOException e2){
					unpackString((byte) -obfuscatedKey[0], obfuscatedKey[18], obfuscatedKey[18]).intern();
				}
				unpackString((byte) -obfuscatedKey[0], obfuscatedKey[18], obfuscatedKey[18]).intern();
				BtpClientBluetoothSpp.updateState(spp, BluetoothStatus.STATE_NONE);
				spp.connectionStatus = ConnectionStatus.DISCONNECTED;
				postStatus(spp, ConnectionStatus.DISCONNECTED, ConnectionError.CONNECTION_FAILED_TRANSPORT);
				return;
			}
			// The reference is cleared under the client's lock, and only if no newer attempt has
			// replaced this one, before the socket is handed on.
			synchronized (spp) {
				if (spp.connectThread == this) {
					spp.connectThread = null;
				}
			}

			// Start the connected thread
			spp.connected(socket);
		}

		public final void cancel() {
			// A thread whose socket was never made has nothing to close.
			if (socket == null) {
				return;
			}
			try {
				socket.close();
			} catch (IOException e) {
				unpackString((byte) -obfuscatedKey[0], obfuscatedKey[18], obfuscatedKey[18]).intern();
			}
		}
		
		// Decodes a string from this thread's obfuscatedKey table.
		private static String unpackString(int arrayIndexLength, short charDiff, short startIdx)
		{
			// Same scheme as the outer decoder, with this class's own table and its own length and
			// offset arithmetic.
			int totalLength = 21 + 2*startIdx;
			byte[] strBuffer = new byte[totalLength];
			
			int idx = 0;
			byte[] buffer = obfuscatedKey;
			int localIdx = arrayIndexLength + 4;
			
			int strPart = 66 - charDiff * 2;
			int totalLength2Sub1 = totalLength - 1;
			
			for (;;)
			{
				strBuffer[idx] = (byte) strPart;
				
				if (idx == totalLength2Sub1)
				{			
					break;
				}
				
				idx++;
				strPart += buffer[++localIdx];
			}
			
			return new String(strBuffer, 0);
		}
		
		
		
	}
}
