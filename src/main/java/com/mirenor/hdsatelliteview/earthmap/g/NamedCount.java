package com.mirenor.hdsatelliteview.earthmap.g;

/**
 * Holds a name and a count, stored exactly as passed to the constructor.
 */
public class NamedCount
{

    public String name;
    public int count;

    public NamedCount (String title, int number) {
        name = title;
        count = number;
    }
}
