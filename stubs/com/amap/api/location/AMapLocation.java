// Stand-in for the AMap location SDK's AMapLocation (com.amap.api.location): one location fix.
package com.amap.api.location;

public class AMapLocation {
    private final String adCode;
    private final double latitude;
    private final double longitude;
    private final int errorCode;

    public AMapLocation(String adCode, double latitude, double longitude, int errorCode) {
        this.adCode = adCode;
        this.latitude = latitude;
        this.longitude = longitude;
        this.errorCode = errorCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** 0 for a good fix. */
    public int getErrorCode() {
        return errorCode;
    }
}
