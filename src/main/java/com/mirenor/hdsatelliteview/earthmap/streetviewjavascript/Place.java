/*
 * Holds one named map location: a display name, a latitude and longitude as signed decimal-degree
 * doubles, and an Android drawable resource id for its icon. All four are set by the constructor,
 * and the getters only read them.
 */
package com.mirenor.hdsatelliteview.earthmap.streetviewjavascript;

public class Place {
    private String name;
    private double latitude;
    private double longitude;
    private int iconRes;

    public Place(String name, double latitude, double longitude,  int iconRes ) {
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.iconRes = iconRes;
    }

    public int getIconRes(){return iconRes;}
    public  double getLatitude() {return latitude;}
    public double getLongitude() {return longitude;}
    public String getName() {return name;}
}
