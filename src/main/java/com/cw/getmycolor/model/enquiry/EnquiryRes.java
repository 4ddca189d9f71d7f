/*
 * Gson fills both fields by name. A missing status reads as false, which keeps the enquiry form
 * open.
 */
package com.cw.getmycolor.model.enquiry;

/**
 * Answer of addenquiry: status tells whether the enquiry was taken, message says so.
 */
public class EnquiryRes {

    boolean status;
    String message;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
