/*
 * Gson sets the fields by name, so callers check data for null before listing sub-materials.
 */
package com.cw.getmycolor.model.selectsubmaterial;

import java.util.List;

/**
 * Answer of subcategorylist: one material's sub-materials, data null when it has none.
 */
public class SelectSubMaterialRes {

    String message;
    List<SelectSubMaterialData> data;

    public String getMessage() {
        return message;
    }

    public List<SelectSubMaterialData> getData() {
        return data;
    }
}
