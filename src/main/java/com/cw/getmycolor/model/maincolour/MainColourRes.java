/*
 * Gson fills the fields by name, so callers must check data for null before reading the list.
 */
package com.cw.getmycolor.model.maincolour;

import java.util.List;

/**
 * Answer of maincolour and searchcolour: the colours, with the WhatsApp number on maincolour. data
 * is null when nothing matched.
 */
public class MainColourRes {

    String message;
    List<MainColourData> data;
    /**
     * Gson leaves this null when the answer has no whatsappno key.
     */
    String whatsappno;

    public String getMessage() {
        return message;
    }

    public List<MainColourData> getData() {
        return data;
    }

    public String getWhatsappno() {
        return whatsappno;
    }
}
