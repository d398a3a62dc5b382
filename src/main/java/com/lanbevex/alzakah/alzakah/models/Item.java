/*
 * Immutable entry that pairs an item id with a drawable resource id and a title, all set once in
 * the constructor.
 */
package com.lanbevex.alzakah.alzakah.models;

public class Item {

    private int idItemZakah;
    private int drawableImageResources;
    private String title;

    public Item(int idItemZakah, int drawableImageResources, String title) {
        this.idItemZakah = idItemZakah;
        this.drawableImageResources = drawableImageResources;
        this.title = title;
    }

    /**
     * Returns idItemZakah under the shorter name getId.
     */
    public int getId() {
        return idItemZakah;
    }

    public int getDrawableImageResources() {
        return drawableImageResources;
    }

    public String getTitle() {
        return title;
    }
}
