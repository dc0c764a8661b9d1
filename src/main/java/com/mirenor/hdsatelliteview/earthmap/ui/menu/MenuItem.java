/*
 * Holds one menu row as five immutable strings set once in the constructor and read back through
 * plain getters. The price stays text, so nothing here parses or checks it. Any field may be null
 * or empty, exactly as the caller passed it.
 */
package com.mirenor.hdsatelliteview.earthmap.ui.menu;

/**
 * One row of the main menu, read from assets/menu_items_json.json. image is the drawable name.
 */
public class MenuItem {
    private final String name;
    private final String description;
    private final String price;
    private final String category;
    private final String image;

    public MenuItem(String name, String description, String price, String category, String image) {
        this.name = name;
        this.description = description;
        this.price = price;
        this.category = category;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getCategory() {
        return category;
    }

    public String getImage() {
        return image;
    }
}
