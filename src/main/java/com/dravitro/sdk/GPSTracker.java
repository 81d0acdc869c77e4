/*
 * Keeps one shared GPSTracker per process and reads a cached location fix when it is created.
 * getInstance builds the instance on first call, and the constructor runs acquireLocation, which
 * checks the network and gps providers, registers this object for updates and copies the last
 * known fix into lastLocation, latitude and longitude. The listener callbacks are empty, so the
 * stored fix only changes when acquireLocation runs again.
 */
package com.dravitro.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

/**
 * GPS location tracking.
 * 
 * @hide
 * 
 *  Callbacks:
 * 
 * <ul>
 * 	<li>{@link #onLocationChanged}</li>
 *	<li>{@link #onProviderDisabled}</li>
 *	<li>{@link #onProviderEnabled}</li>
 *	<li>{@link #onStatusChanged}</li>
 *	<li>{@link #onBind}</li>
 * </ul>
 * 
 * @see Service
 * 
 * */
public class GPSTracker extends Service implements LocationListener {
	
	private static Context appContext = null;
	boolean gpsEnabled = false;
    boolean networkEnabled = false; 
    boolean providerAvailable = false;
    Location lastLocation;
    
    double latitude;
    double longitude; 
     
    protected LocationManager locationManager;
 
    private static GPSTracker instance = null;
     
    private GPSTracker(Context context) {
    	appContext = context;
        acquireLocation();
    }
    
    public static GPSTracker getInstance(Context context) {
    	if( instance == null) 
			instance = new GPSTracker(context);
		// The static context is replaced on every call, even for an existing instance, but
		// acquireLocation is not rerun, so a new context only matters to later explicit
		// acquireLocation calls.
		appContext = context;
		return instance;
    }
    
    public Location acquireLocation() {
        try {
            locationManager = (LocationManager)appContext.getSystemService(LOCATION_SERVICE);
            gpsEnabled = locationManager.isProviderEnabled("gps");
            networkEnabled = locationManager.isProviderEnabled("network");

            if ( gpsEnabled || networkEnabled ) {
            	providerAvailable = true;
            	if ( networkEnabled ) {
            		// Asks for updates every 60000 ms or 10 metres; since onLocationChanged does
            		// nothing, these updates never refresh lastLocation.
            		locationManager.requestLocationUpdates("network", 60000, 10, this);
            		if ( locationManager != null ) {
            			lastLocation = locationManager.getLastKnownLocation("network");
                        if ( lastLocation != null ) {
                            latitude = lastLocation.getLatitude();
                            longitude = lastLocation.getLongitude();
                        }
            		}
            	} 
            	// Gps is used only when the network provider gave no cached fix, so a network fix
            	// takes priority.
            	if ( gpsEnabled && lastLocation == null ) {
            		locationManager.requestLocationUpdates(
            				"gps",
            				60000,
            				10, this);
                    if (locationManager != null) {
                    	lastLocation = locationManager.getLastKnownLocation("gps");
                        if (lastLocation != null) {
                            latitude = lastLocation.getLatitude();
                            longitude = lastLocation.getLongitude();
                        }
                    }
            	}
            }
        }catch ( Exception ex ) {
            // Any exception is printed and swallowed, and the method returns whatever lastLocation
            // held before.
            ex.printStackTrace();
        }

        return lastLocation;
    }
     
    /**
     * Returns 0.0 if no fix was ever obtained, the default value of the double field.
     */
    public double getLatitude(){
        if( lastLocation != null){
            latitude = lastLocation.getLatitude();
        }
         
        return latitude;
    }
     
    public double getLongitude(){
        if( lastLocation != null){
            longitude = lastLocation.getLongitude();
        }
         
        return longitude;
    }

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported, so clients get no binder.
		return null;
	}

	@Override
	public void onLocationChanged(Location location) {
		
	}

	@Override
	public void onProviderDisabled(String provider) {
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}

}
