/*
 * Gson fills message and data by name; data stays null if the answer carries no list.
 */
package com.cw.getmycolor.model.selectmateriallist;

import java.util.List;

/**
 * Answer of categorylist: every material.
 */
public class SelectMaterialListRes {

    String message;
    List<SelectMaterialListData> data;

    public String getMessage() {
        return message;
    }

    public List<SelectMaterialListData> getData() {
        return data;
    }
}
