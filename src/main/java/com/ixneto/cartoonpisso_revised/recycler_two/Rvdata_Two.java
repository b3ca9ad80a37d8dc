/*
 * Fields have no setters and are filled only from the JSON keys name and web_link.
 */
package com.ixneto.cartoonpisso_revised.recycler_two;

/**
 * One item of the list's "heroes" array, as Gson reads it.
 */
public class Rvdata_Two {

    private String name;
    private String web_link;

    public String getName() {
        return name;
    }

    public String getWeb_link() {
        return web_link;
    }
}
