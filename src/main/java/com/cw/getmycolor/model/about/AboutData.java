/*
 * Gson fills the field from the JSON by its name; nothing else sets it.
 */
package com.cw.getmycolor.model.about;

/**
 * The about text (HTML).
 */
public class AboutData {

    String about;

    public String getAbout() {
        return about;
    }
}
