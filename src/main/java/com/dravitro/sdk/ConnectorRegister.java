package com.dravitro.sdk;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.DeviceRegistry;
import unnamed.NativeTransport;

/**
 * The SDK BroadcastReceiver.
 * 
 * Receives the Android audio, USB, Bluetooth and network intents and forwards them to the {@link ConnectorIntent}.
 * 
 * @hide
 * 
 *  Callbacks:
 * 
 * 	<ul>
 * 		<li>{@link #onReceive}</li>
 * 	</ul>
 * 
 * @see BroadcastReceiver
 * 
 * */
public class ConnectorRegister extends BroadcastReceiver {
	
	/**
	 * The flag for a network available state.
	 * */
	private static boolean networkConnected = false;
	
	/**
	 * The static list of discovered Bluetooth devices.
	 * */
	public static ArrayList discoveredDevices = new ArrayList();
	
	/**
	 * The static instance of the SDK BroadcastReceiver.
	 * */
	private static ConnectorRegister instance = null;
	
	/** 
	 * Public empty constructor.
	 * */
	public ConnectorRegister() {
		
	}
	
	/**
	 * Returns the current instance of the SDK BroadcastReceiver.
	 * 
	 * Returns the instance of the SDK BroadcastReceiver or creates a new instance.
	 * 
	 * */
	public static ConnectorRegister getInstance() {
		// A single instance, so registerReceiver and unregisterReceiver in ConnectorIntent act on
		// the same object.
		if ( null == instance )
			instance = new ConnectorRegister();
		
		return instance;
	}

	/**
	 * Handles a received intent.
	 * 
	 *  Starts the {@link ConnectorIntent} with the matching action for a given intent.
	 * 
	 * */
	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();
		Intent tapIntent = null;
		/**
		 * AUDIO Android AUDIO intent detection.
		 * This code detects the Android AUDIO actions.
		 * */
		
		if ( action.equals(Intent.ACTION_HEADSET_PLUG) ) {
			AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			// Both system and music volume go to maximum, with the volume UI shown, on every plug
			// event, whether plugged in or out.
			audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM), AudioManager.FLAG_SHOW_UI);
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_SHOW_UI);
			// State 0 means unplugged and 1 means plugged in. A missing extra defaults to -1, and
			// nothing is forwarded.
			switch( intent.getIntExtra("state", -1) ) {
			case 0:
				tapIntent = new Intent(context, ConnectorIntent.class);
				tapIntent.setAction("com.dravitro.AUDIO_DETACH");
				break;
			case 1: 
				// When another app is in front, the main activity is launched instead, and no
				// attach is forwarded.
				if ( isAppOnTop(context) ) {
					tapIntent = new Intent(context, ConnectorIntent.class);
					tapIntent.setAction("com.dravitro.AUDIO_ATTACH");
				} else {
					launchMainActivity(context);
				}
				break;
			default:
				break;
			}
		}  else if ( action.equals(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED) ) {
		
		/**
         * USB Android USB intent detection.
         * This code detects the Android USB host actions.
         * */
		} else if ( UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action) ) {
			// Attach is forwarded as a permission request, not as an open.
			if ( isAppOnTop(context) ) {
				tapIntent = new Intent(context, ConnectorIntent.class);
				tapIntent.setAction("com.dravitro.USB_USBPERMISSION");
			} else {
				launchMainActivity(context);
			}
		} else if ( UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action) ) {
			tapIntent = new Intent(context, ConnectorIntent.class);
			tapIntent.setAction("com.dravitro.USB_DETACH");
		} else if ( "com.dravitro.sdk.USB_PERMISSION".equals(action) ) {
			// Respond to USB permission granted
			synchronized (this) {
                UsbDevice usbDevice = (UsbDevice)intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
				// A denied or missing grant forwards nothing. A granted device is checked again
				// with UsbManager before it is opened.
				if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
					UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
					if(null != usbDevice && usbManager.hasPermission(usbDevice))
					{
						try {
							NativeTransport.openDevice(usbManager, usbDevice);
							tapIntent = new Intent(context, ConnectorIntent.class);
							tapIntent.setAction("com.dravitro.USB_ATTACH");
						} catch (Exception e) {
							e.printStackTrace();
	                        tapIntent = new Intent(context, ConnectorIntent.class);
	                        tapIntent.setAction("com.dravitro.USB_DETACH");
						}
	                    
	                }
                }
            }
		} 
		
			/**
			 * BLUETOOTH Android BLUETOOTH intent detection.
			 * This code detects the Android BLUETOOTH actions.
			 * */
		else if( BluetoothDevice.ACTION_FOUND.equals(action) ) {
			BluetoothDevice bluetoothDevice = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			discoveredDevices.add(bluetoothDevice);
		} else if ( BluetoothDevice.ACTION_UUID.equals(action) ) {
			BluetoothDevice bluetoothDevice = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			Parcelable[] bluetoothUuids = intent.getParcelableArrayExtra(BluetoothDevice.EXTRA_UUID); 

			// With no UUIDs, the method returns before any service is started.
			if ( bluetoothUuids == null ) {
				return;
			}
			
			// The device is added once per UUID, so a device reporting 3 UUIDs appears 3 times in
			// the list.
			for ( int i=0; i<bluetoothUuids.length; i++ ) {
				discoveredDevices.add(bluetoothDevice);						
			}
			tapIntent = new Intent(context, ConnectorIntent.class);
			tapIntent.setAction("com.dravitro.UUID");

		} else if ( BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action) ) {
			// The list holds only devices from the current discovery run.
			discoveredDevices.clear();
		} else if ( BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action) ) {
			Iterator itr = discoveredDevices.iterator();
			while ( itr.hasNext() ) {
				BluetoothDevice bluetoothDevice = (BluetoothDevice) itr.next();
				bluetoothDevice.getUuids();
				// fetchUuidsWithSdp works asynchronously. Its results arrive later as ACTION_UUID.
				// Its return value is not acted on, and DISCOVER is sent without waiting for it.
				if ( !bluetoothDevice.fetchUuidsWithSdp() ) {}
			}
			
			tapIntent = new Intent(context, ConnectorIntent.class);
			tapIntent.setAction("com.dravitro.DISCOVER");
		} else if ( BluetoothDevice.ACTION_ACL_CONNECTED.equals(action) ) {
			
		} else if ( BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED.equals(action) ) {
			
		} else if ( BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action) ) {
			// A detach is forwarded only when the disconnected device's name matches the
			// registry's device name. A NullPointerException along the way forwards nothing.
			try {
	            BluetoothDevice bluetoothDevice = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);  
	            if ( bluetoothDevice != null ) {
	            	if ( bluetoothDevice.getName() != null ) {
	            		if ( DeviceRegistry.getInstance() != null ) {
		    				if ( DeviceRegistry.getInstance().getDeviceName() != null ) {
		    					if ( bluetoothDevice.getName().equals(DeviceRegistry.getInstance().getDeviceName()) ) {
		        					tapIntent = new Intent(context, ConnectorIntent.class);
		        					tapIntent.setAction("com.dravitro.BLUETOOTH_DETACH");
		        				}
		    				}
		    			}
	            	}
					
				}
	        } catch (NullPointerException ex) {	
	        }
		} else {
            // Every action not matched above ends up here. SYNCHRONIZE is sent only on the change
            // from no network to Wi-Fi or mobile. A switch between Wi-Fi and mobile sends nothing.
            // Any other network type, or no network, clears the flag.
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if ( activeNetworkInfo != null ) {
          	  if ( activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI ) {
          		  if ( !networkConnected ) {
          			tapIntent = new Intent(context, ConnectorIntent.class);
          			tapIntent.setAction("com.dravitro.SYNCHRONIZE");
          			networkConnected = true;
          		  }
              } else if ( activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE ) {
            	  if ( !networkConnected ) {
            		tapIntent = new Intent(context, ConnectorIntent.class);
            		tapIntent.setAction("com.dravitro.SYNCHRONIZE");
            		networkConnected = true;
            	  }
              } else {
            	  networkConnected = false;
            	  
              }
            } else {
          	  networkConnected = false;
            } 
			
		}
		// The single dispatch point. Branches that leave tapIntent null start nothing.
		if ( tapIntent != null ) {
			context.startService(tapIntent);
		}
	}

	/**
	 * Launches the application entry point.
	 * 
	 *  Launches the application entry point with flag NEW_TASK.
	 * 
	 * @param 	context	The Android Context
	 * 
	 * */
	private void launchMainActivity(Context context) {
		Intent tapIntent = new Intent(Intent.ACTION_MAIN);
		// Always the fixed com.dravitro main activity, whatever package hosts this receiver.
		tapIntent.setClassName("com.dravitro", "com.dravitro.MainActivity");
		tapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(tapIntent);
	}
	
	/**
	 * Detects whether or not the calling application is the top activity.
	 * 
	 * @param 	context	The Android Context
	 * 
	 * @return	TRUE if the application is the top activity, FALSE if it is not
	 * 
	 * */
	public boolean isAppOnTop(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// An empty task list counts as being on top.
		List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(1);
		boolean isTop = true;
		if ( !taskList.isEmpty() ) {
			isTop =  taskList.get(0).topActivity.getPackageName().equals(context.getPackageName());
		}   
		return isTop;
	}
}
