/*
 * Gson fills both fields by name. A missing status key leaves status false, so the text stays
 * hidden.
 */
package com.cw.getmycolor.model.contact;

/**
 * Answer of contact and reference: the text is shown only when status is true.
 */
public class ConditionRes {

    boolean status;
    ConditionData data;

    public boolean getStatus() {
        return status;
    }

    public ConditionData getData() {
        return data;
    }
}
