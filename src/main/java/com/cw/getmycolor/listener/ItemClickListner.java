package com.cw.getmycolor.listener;

import com.cw.getmycolor.model.selectmateriallist.SelectMaterialListData;

/**
 * Called when a material item is tapped, with its id and its data.
 */
public interface ItemClickListner {
    void itemClickListner(String id, SelectMaterialListData data);
}
