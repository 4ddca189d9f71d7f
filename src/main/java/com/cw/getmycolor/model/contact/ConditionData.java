/*
 * Gson sets only the key that the answer carries, so the other call's field stays null.
 */
package com.cw.getmycolor.model.contact;

/**
 * The contact and reference texts (HTML); each call fills its own.
 */
public class ConditionData {

    String contact;
    String reference;

    public String getContact() {
        return contact;
    }

    public String getReference() {
        return reference;
    }
}
