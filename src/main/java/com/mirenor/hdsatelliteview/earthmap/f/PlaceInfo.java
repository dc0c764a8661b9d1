/*
 * Mutable record for one place: a numeric id, coordinates kept as strings, address, locality and
 * country, with getters and setters for most fields. Every string field starts as an empty string
 * and id as 0, so an unset field reads as "" or 0 rather than null.
 */
package com.mirenor.hdsatelliteview.earthmap.f;

public class PlaceInfo
{

    public int id = 0;
    public String latitude = "";
    public String longitude = "";
    public String address = "";
    public String locality = "";
    public String country = "";

    public String getAddress () {
        return address;
    }

    public String getLatitude () {
        return latitude;
    }

    public String getLongitude () {
        return longitude;
    }

    public int getId () {
        return id;
    }

    public void setAddress (String address) {
        this.address = address;
    }

    public void setCountry (String country) {
        this.country = country;
    }

    public void reset (String title) {

    }

    public void setLatitude (String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude (String longitude) {
        this.longitude = longitude;
    }

    public void setLocality (String locality) {
        this.locality = locality;
    }

    public void setId (int id) {
        this.id = id;
    }
}
