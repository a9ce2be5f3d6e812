// Stand-in for the Baidu Location SDK (com.baidu.location).
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeServerError = 167;
    public static final int LOCATION_WHERE_OUT_CN = 0;
    public static final int LOCATION_WHERE_IN_CN = 1;

    private final double latitude;
    private final double longitude;
    private final float radius;
    private final int locType;
    private final int locationWhere;
    private final Address address;

    /**
     * Package-private here, so only this package can build a fix, whereas Baidu's BDLocation
     * offers public constructors and setters.
     */
    BDLocation(double latitude, double longitude, float radius, int locType, int locationWhere, Address address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.locType = locType;
        this.locationWhere = locationWhere;
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public int getLocType() {
        return locType;
    }

    public int getLocationWhere() {
        return locationWhere;
    }

    public Address getAddress() {
        return address;
    }

    public String getCity() {
        return address.city;
    }

    public String getDistrict() {
        return address.district;
    }

    public String getCountryCode() {
        return address.countryCode;
    }
}
