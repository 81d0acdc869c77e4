package com.dravitro.sdk;

import android.app.IntentService;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.media.AudioManager;
import android.os.Handler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import unnamed.PaymentDao;
import unnamed.ProductDao;
import unnamed.ReceiptDao;
import unnamed.SessionManager;
import unnamed.StatusCheckTask;
import unnamed.TicketDatabase;
import unnamed.TimeUtil;
import unnamed.UsbPermissionPoller;

/** 
 * 
 *  Callbacks:
 * 
 * 	<ul>
 * 		<li>{@link #onCreate}</li>
 * 		<li>{@link #onHandleIntent}</li>
 * 	</ul>
 * 
 * */
public class ConnectorIntent extends IntentService {
	
	/**
	 * The {@link java.lang.Boolean} representing the ConnectorIntent USB attached state.
	 * */
	public static boolean usbAttached = false;
	
	/**
	 * The {@link android.bluetooth.BluetoothAdapter} for the ConnectorIntent.
	 * */
	static BluetoothAdapter bluetoothAdapter = null;
	
	/**
	 * The Android context of the ConnectorIntent.
	 * */
	private static Context context = null;
	
	/**
	 * The first AUDIO attach flag.
	 * */
	static boolean audioFirstAttach = true;
	
	/**
	 * The static instance of the ConnectorIntent.
	 * */
	private static ConnectorIntent instance;
	
	/**
	 * The AUDIO / USB connection state of the ConnectorIntent.
	 * */
	private static boolean opened = false;
	
	/**
	 * The static Handler of the ConnectorIntent.
	 * */
	public static Handler handler = new Handler();
	
	/**
	 * The Runnable task bound to this ConnectorIntent.
	 * */
	public Runnable taskRunnable = new UsbPermissionPoller(this);

	/** 
	 *  Creates the service.
	 * 
	 * */
	public ConnectorIntent() {
		// The worker thread name. IntentService hands queued intents to onHandleIntent one at a
		// time on that thread, in the order they arrive.
		super("ConnectIntent");
	}
	
	/**
	 * Initializes the GPS tracker, DAOs and has the SDK broadcast the SYNCHRONIZE intent.
	 * */
	public void initialize(Context context) {
		// This overwrites the shared static context. Every broadcast and system-service lookup in
		// this class uses it, and falls back to the service's own context only while it is null.
		ConnectorIntent.context = context;
		
		if ( null != ConnectorIntent.context ) {
			// Share the context
			TimeUtil.context = ConnectorIntent.context;
			// Initialize DAOs
			new PaymentDao(ConnectorIntent.context);
			new ProductDao(ConnectorIntent.context);
			new ReceiptDao(ConnectorIntent.context);
			new TicketDatabase(ConnectorIntent.context);
			// Initialize GPS tracker
			GPSTracker.getInstance(ConnectorIntent.context);
			
			// Sent only when a context was given, and only after the DAOs and the GPS tracker have
			// been created.
			broadcastSynchronize();
		}		
	}
	
	/**
	 * Initializes the Android Context.
	 * 
	 *  Initializes the Android Context. Sets appropriate IntentFilter actions based on the chosen operating mode of the SDK.
	 * */
	public void register(Context context) {
		ConnectorIntent.context = context;
		
		if ( null != ConnectorIntent.context ) {
			// Share the context
			TimeUtil.context = ConnectorIntent.context;
			// Initialize DAOs
			new PaymentDao(ConnectorIntent.context);
			new ProductDao(ConnectorIntent.context);
			new ReceiptDao(ConnectorIntent.context);
			new TicketDatabase(ConnectorIntent.context);
			// Initialize GPS
			GPSTracker.getInstance(ConnectorIntent.context);
			
			IntentFilter intentFilter = new IntentFilter();
			// getSelectedInterface() must not be null here, since equals is called on its result.
			if ( SessionManager.getInstance().getDevice().equals("AUDIO") ) {
				// Resetting the flag means the next AUDIO_ATTACH after registering only clears it
				// and does not open. The attach after that one opens.
				audioFirstAttach = true;
				intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
				intentFilter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
			} else if ( SessionManager.getInstance().getDevice().equals("USB") ) {
				// In USB mode this filter adds only device detach and the reply to the permission
				// request.
				intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
				intentFilter.addAction("com.dravitro.sdk.USB_PERMISSION");
			} else if ( SessionManager.getInstance().getDevice().equals("BLUETOOTH") ) {
				
			}
			
			ConnectorRegister connectorRegister = ConnectorRegister.getInstance();
			// The same singleton receiver is registered on every call, so unregister() can remove
			// it by that instance.
			ConnectorIntent.context.registerReceiver(connectorRegister, intentFilter);
		}
	}
	
	/**
	 * Unregisters the Android Context.
	 * 
	 * */
	public void unregister(Context context) {
		ConnectorIntent.context = context;
		
		if ( null != ConnectorIntent.context ) {
			// unregisterReceiver throws IllegalArgumentException for a receiver that is not
			// registered. Calling unregister twice therefore only prints a trace.
			try {
				ConnectorRegister connectorRegister = ConnectorRegister.getInstance();
				ConnectorIntent.context.unregisterReceiver(connectorRegister);
			} catch (IllegalArgumentException ex) {
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * Returns the SDK instance.
	 * <br>
	 * <br>Returns the static SDK instance
	 * */
	public static ConnectorIntent getInstance() {
		// Created lazily on the first call, without locking.
		if ( instance == null )
			instance = new ConnectorIntent();
		
		return instance;
	}
	
	/**
	 * Returns the ConnectorIntent open state.
	 * 
	 * @return	Whether or not the device INTERFACE is open
	 * */
	public static boolean isOpened() {
		return ConnectorIntent.opened;
	}
	
	/**
	 * Requests an attach to the selected INTERFACE device
	 * 
	 *  The Attach request for the selected INTERFACE device.
	 * */
	public void requestAttach() {
		String selectedInterface = SessionManager.getInstance().getDevice();
		Intent intent;
		// Prefer the registered context. Use this service's base context while none has been
		// given.
		if ( context == null ) 
			intent = new Intent(this.getBaseContext(), ConnectorIntent.class);	
		else 
			intent = new Intent(context, ConnectorIntent.class);
		
		// A null interface throws here. Any other unlisted value leaves the intent without an
		// action, and onHandleIntent ignores it.
		switch (selectedInterface) {
		case "USB":
			// USB attach goes through the permission check first. The device is opened only once
			// permission is confirmed.
			intent.setAction("com.dravitro.USB_USBPERMISSION");
			break;
		case "AUDIO":
			intent.setAction("com.dravitro.AUDIO_ATTACH");
			break;
		case "BLUETOOTH":
			intent.setAction("com.dravitro.BLUETOOTH_ATTACH");
			break;
		default:
			break;
		}
		// The intent comes back to this same service and is handled in onHandleIntent.
		if ( context == null )
			this.startService(intent);
		else
			context.startService(intent);

	}
	
	/**
	 * Requests a detach from the selected INTERFACE device
	 * 
	 *  The Detach request from the selected INTERFACE device.
	 * */
	public void requestDetach() {
		String selectedInterface = SessionManager.getInstance().getDevice();
		Intent intent;
		if ( context == null ) 
			intent = new Intent(this.getBaseContext(), ConnectorIntent.class);	
		else 
			intent = new Intent(context, ConnectorIntent.class);
		
		// Same rules as requestAttach: null throws, and an unknown interface sends an action-less
		// intent that is ignored.
		switch (selectedInterface) {
		case "USB":
			intent.setAction("com.dravitro.USB_DETACH");
			break;
		case "AUDIO":
			intent.setAction("com.dravitro.AUDIO_DETACH");
			break;
		case "BLUETOOTH":
			intent.setAction("com.dravitro.BLUETOOTH_DETACH");
			break;
		default:
			break;
		}
		if ( context == null )
			this.startService(intent);
		else
			context.startService(intent);

	}
	
	/**
	 * Called when a device INTERFACE is requesting to open.
	 * 
	 * Marks the device INTERFACE open and broadcasts an OPEN intent.
	 * 
	 * */
	private void sendOpen() {
		Intent tapIntent = new Intent();
        tapIntent.addCategory(Intent.CATEGORY_DEFAULT);
		tapIntent.setAction("com.dravitro.OPEN");
		// Restricts delivery to receivers in this application's package.
		tapIntent.setPackage(context == null ? getPackageName() : context.getPackageName());
		// Set before the broadcast goes out, so listeners that call isOpened() already see true.
		ConnectorIntent.opened = true;
		if ( context == null )
			this.sendBroadcast(tapIntent);
		else
			context.sendBroadcast(tapIntent);
	}
	
	/**
	 * Called when a device INTERFACE is requesting to close.
	 * 
	 * Starts the status check task, marks the device INTERFACE closed and broadcasts a CLOSE intent.
	 * 
	 * */
	private void sendClose() {
		// The status check task starts before the flag is cleared and CLOSE is broadcast.
		new StatusCheckTask().start();
		Intent tapIntent = new Intent();
        tapIntent.addCategory(Intent.CATEGORY_DEFAULT);
		tapIntent.setAction("com.dravitro.CLOSE");
		tapIntent.setPackage(context == null ? getPackageName() : context.getPackageName());
		ConnectorIntent.opened = false;
		if ( context == null )
			this.sendBroadcast(tapIntent);
		else
			context.sendBroadcast(tapIntent);
	}
	
	/**
	 * Sends an Android SYNCHRONIZE intent.
	 * 
	 * Broadcasts an Android SYNCHRONIZE intent.
	 * 
	 * */
	private void broadcastSynchronize() {
		Intent tapIntent = new Intent();
        tapIntent.addCategory(Intent.CATEGORY_DEFAULT);
		tapIntent.setAction("com.dravitro.SYNCHRONIZE");
		tapIntent.setPackage(context == null ? getPackageName() : context.getPackageName());
		if ( context == null )
			this.sendBroadcast(tapIntent);
		else
			context.sendBroadcast(tapIntent);
	}
	
	/**
	 * Requests a permission handshake for the USB device.
	 * 
	 * Requests permission for every attached USB device with the expected vendor and product id.
	 * */
	private void requestUsbPermission() {
		String selectedInterface = SessionManager.getInstance().getDevice();
		if ( selectedInterface != null && selectedInterface.equals("USB") ) {
			UsbManager usbManager;
			if ( context != null)
				usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
			else
				usbManager = (UsbManager) getApplication().getSystemService(Context.USB_SERVICE);
			HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
			Iterator<Map.Entry<String, UsbDevice>> deviceIterator = deviceList.entrySet().iterator();
				
			while (deviceIterator.hasNext()) {
				Map.Entry<String, UsbDevice> usbDeviceEntry = deviceIterator.next();
				// Only devices with the expected vendor and product id are asked. Each match gets
				// its own request, but all requests share one PendingIntent (request code 0, same
				// action).
				if ( usbDeviceEntry.getValue().getVendorId() == 1003 && usbDeviceEntry.getValue().getProductId() == 24580 ) {
					PendingIntent permissionIntent;
					if ( context != null )
						permissionIntent = PendingIntent.getBroadcast(context, 0, new Intent("com.dravitro.sdk.USB_PERMISSION").setPackage(context.getPackageName()), 0);
					else
						permissionIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, new Intent("com.dravitro.sdk.USB_PERMISSION").setPackage(getApplicationContext().getPackageName()), 0);
					// The reply arrives as a com.dravitro.sdk.USB_PERMISSION broadcast, which
					// register() subscribes ConnectorRegister to in USB mode.
					usbManager.requestPermission(usbDeviceEntry.getValue(), permissionIntent);
				}
					
			}
				
		}
	}
	
	/**
	 * Checks for USB permission with the USB device.
	 * 
	 * @return	Whether or not the USB permission is granted
	 * */
	private boolean hasUsbPermission() {
		boolean hasPermission = false;
		String selectedInterface = SessionManager.getInstance().getDevice();
		if ( selectedInterface != null && selectedInterface.equals("USB")) {
			if ( context != null ) {
				// 0 is PackageManager.PERMISSION_GRANTED. Without a context this always returns
				// false.
				hasPermission = ( context.checkCallingOrSelfPermission("com.dravitro.sdk.USB_PERMISSION") == 0 );
			}
		}
		return hasPermission;
	}
	
	/**
	 * Checks whether or not the selected device is available for connection.
	 * 
	 *  <br>
	 *  <br> If the ConnectorIntent selected mode of operation is 
	 *  <br> - Bluetooth: Check for a bonded Bluetooth device
	 *  <br> - USB: Check for an attached USB device with the expected vendor and product id
	 *  <br> - Audio: Check for a wired headset connection
	 * 
	 * @return	Whether or not the selected interface is available for use
	 * */
	public boolean isDeviceAvailable() {
		boolean connected = false;
		String selectedInterface = SessionManager.getInstance().getDevice();
		
		// A null interface throws. An interface not listed here returns false.
		switch (selectedInterface) {
		case "BLUETOOTH":
			bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			bluetoothAdapter.cancelDiscovery();
			String deviceInfo = null;
			Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
			// True whenever at least one device is bonded, whichever it is. deviceInfo keeps only
			// the last device seen.
			if (pairedDevices.size() > 0) {
				for (BluetoothDevice device : pairedDevices) {
					deviceInfo = device.getName() + "\n" + device.getAddress();
				}
			}
			connected = (deviceInfo != null);
			break;
		case "USB":
			UsbManager usbManager;
			if ( context == null )
				usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
			else
				usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
			HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
			Iterator<Map.Entry<String, UsbDevice>> deviceIterator = deviceList.entrySet().iterator();
		    
			// Stops at the first device matching both ids.
			while (deviceIterator.hasNext()) {
				Map.Entry<String, UsbDevice> device = deviceIterator.next();
				if ( device.getValue().getVendorId() == 1003 ) {
					if ( device.getValue().getProductId() == 24580 ) {
						connected = true;
						break;
					}
				}
			}
			break;
		case "AUDIO":
			AudioManager audioManager;
			if ( context != null )
				audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
			else 
				audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
			// Only the wired headset state counts. Bluetooth audio is not considered.
			connected = audioManager.isWiredHeadsetOn();
			break;
		}
		return connected;
	}
	
	/**
     * Broadcasts an Android SYNCHRONIZE intent.
     * 
     * SDK will immediately broadcast a SYNCHRONIZE intent.
     * 
     * */
	public void sendSynchronize() {
		Intent tapIntent = new Intent();
        tapIntent.addCategory(Intent.CATEGORY_DEFAULT);
		tapIntent.setAction("com.dravitro.SYNCHRONIZE");
		tapIntent.setPackage(context == null ? getPackageName() : context.getPackageName());
		if ( context == null )
			this.sendBroadcast(tapIntent);
		else
			context.sendBroadcast(tapIntent);
	}
	
	/**
	 * Performs the ConnectorIntent device operation and given intent.
	 * 
	 * Depending on the action of the given {@link android.content.Intent} and the selected interface,
	 * the device INTERFACE is opened, closed or a SYNCHRONIZE intent is broadcast.
	 *
	 * */
	@Override
	protected void onHandleIntent(Intent intent) {
		// Null intents and intents without an action are dropped.
		if ( intent == null ) 
			return;
		String action = intent.getAction();
		if ( action == null )
			return;
		if ( action.equals("com.dravitro.AUDIO_ATTACH") ) {
			if ( SessionManager.getInstance().getDevice().equals("AUDIO") ) {
				// Attach and detach are ignored until register() or initialize() has stored a
				// context.
				if ( context != null ) {
					// The first attach after register() is swallowed. Only a later one opens.
					if ( audioFirstAttach )
						audioFirstAttach = false;
					else 
						sendOpen();
				}
			}
		} else if ( action.equals("com.dravitro.AUDIO_DETACH") ) {
			if ( SessionManager.getInstance().getDevice().equals("AUDIO") ) {
				if ( context != null )
					sendClose();
			}
		} else if ( action.equals("com.dravitro.USB_ATTACH") ) {
			if ( SessionManager.getInstance().getDevice().equals("USB") ) {
				if ( context != null ) {
					usbAttached = true;
					sendOpen();
				}
			}
		} else if ( action.equals("com.dravitro.USB_DETACH") ) {
			if ( SessionManager.getInstance().getDevice().equals("USB") ) {
				if ( context != null ) {
					usbAttached = false;
					sendClose();
				}
			}
		} else if ( action.equals("com.dravitro.USB_USBPERMISSION") ) {
			// If the interface is already open, nothing more happens. Otherwise it opens when the
			// permission check passes. If the check fails, permission is requested, and the
			// granted reply returns through ConnectorRegister as USB_ATTACH.
			if ( SessionManager.getInstance().getDevice().equals("USB") ) {
				usbAttached = true;
				if ( !opened ) {
					if ( SessionManager.getInstance().getDevice().equals("USB")) {
						if ( hasUsbPermission() ) {
							usbAttached = true;
							sendOpen();
						} else {
							requestUsbPermission();
						}
					}
				}
			}
		} else if ( action.equals("com.dravitro.BLUETOOTH_DETACH") ) {
			if ( SessionManager.getInstance().getDevice().equals("BLUETOOTH") ) {
				if ( context != null ) {
					// Unlike audio and USB, a Bluetooth detach closes only when the interface is
					// currently open.
					if ( isOpened() )
						sendClose();
				}
			}
		} else if ( action.equals("com.dravitro.BLUETOOTH_ATTACH") ) {
			if ( SessionManager.getInstance().getDevice().equals("BLUETOOTH") ) {
				if ( context != null )
					sendOpen();
			}
		} else if ( action.equals("com.dravitro.DISCOVER") ) {
			if ( SessionManager.getInstance().getDevice().equals("BLUETOOTH") ) {
				// Opens when any bonded device exists. See isDeviceAvailable.
				if ( isDeviceAvailable() )
					sendOpen();
			}
		} else if ( action.equals("com.dravitro.UUID") ) {
			// A UUID result and a SYNCHRONIZE request both just rebroadcast SYNCHRONIZE.
			sendSynchronize();
		} else if ( action.equals("com.dravitro.SYNCHRONIZE") ) {
			sendSynchronize();
		}
	}

	

	/**
	 * Static entry point to the private sendClose on the given instance.
	 */
	public static void closeSession(ConnectorIntent timeIntent) {
		timeIntent.sendClose();
		
	}

	/**
	 * Returns null until register() or initialize() has been called.
	 */
	public static Context getContext() {
		return context;
	}
}
