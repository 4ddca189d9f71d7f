package com.cw.getmycolor.listener;

/**
 * Called with the id of the sub-category that was chosen.
 */
public interface SubCategoryListnere {
    void subCategoryListnere(String id);
}
