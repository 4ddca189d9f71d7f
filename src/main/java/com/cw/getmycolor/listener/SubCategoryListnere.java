package com.cw.getmycolor.listener;

/**
 * Called with the name of the sub-category that was chosen.
 */
public interface SubCategoryListnere {
    void subCategoryListnere(String name);
}
