/*
 * Gson maps the JSON keys message and data onto these fields by name.
 */
package com.cw.getmycolor.model.about;

/**
 * Answer of about: the about text (HTML).
 */
public class AboutRes {

    String message;
    AboutData data;

    public String getMessage() {
        return message;
    }

    public AboutData getData() {
        return data;
    }
}
