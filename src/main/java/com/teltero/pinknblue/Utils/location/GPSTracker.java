package com.teltero.pinknblue.Utils.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

/**
 * The device position from the platform LocationManager: the last known fix of the network or
 * GPS provider, with one fresh fix asked for at each request. canGetLocation tells whether a provider is on
 * and location may be used; screens set it after the user turned location on.
 */
public class GPSTracker implements LocationListener {

    private static final long MIN_TIME_MS = 60_000;
    private static final float MIN_DISTANCE_M = 10f;

    private final Context context;
    private final LocationManager locationManager;
    /** True when a provider is enabled and the permission is granted (updated by getLocation). */
    public boolean canGetLocation;
    private Location location;
    private double latitude;
    private double longitude;

    public GPSTracker(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        getLocation();
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Reads the last known position of the enabled providers (GPS preferred) and asks for
     * updates until the next fix; returns it, or null when there is none yet.
     */
    @SuppressWarnings("MissingPermission")
    public Location getLocation() {
        if (locationManager == null || !hasPermission()) {
            canGetLocation = false;
            return location;
        }
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        canGetLocation = gps || network;
        try {
            if (network) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_MS, MIN_DISTANCE_M, this, Looper.getMainLooper());
                update(locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
            }
            if (gps) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_MS, MIN_DISTANCE_M, this, Looper.getMainLooper());
                update(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
            }
        } catch (SecurityException e) {
            canGetLocation = false;
        }
        return location;
    }

    private void update(Location fix) {
        if (fix != null) {
            location = fix;
            latitude = fix.getLatitude();
            longitude = fix.getLongitude();
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public void onLocationChanged(Location fix) {
        update(fix);
        locationManager.removeUpdates(this);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
