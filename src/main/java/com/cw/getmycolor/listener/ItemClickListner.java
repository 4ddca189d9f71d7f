package com.cw.getmycolor.listener;

import com.cw.getmycolor.model.selectmateriallist.SelectMaterialListData;

/**
 * Called when a material item is tapped, with a URL and its data.
 */
public interface ItemClickListner {
    void itemClickListner(String url, SelectMaterialListData data);
}
