/*
 * Gson fills both fields by name; check data for null before showing or counting products.
 */
package com.cw.getmycolor.model.product;

import java.util.List;

/**
 * Answer of productlist: the products of a material, sub-material and colours, data null when none
 * match.
 */
public class ProductListRes {

    String message;
    List<ProductListData> data;

    public String getMessage() {
        return message;
    }

    public List<ProductListData> getData() {
        return data;
    }
}
