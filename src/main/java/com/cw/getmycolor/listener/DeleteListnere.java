/*
 * Callback that reports the list position of an item to delete.
 */
package com.cw.getmycolor.listener;

public interface DeleteListnere {
    void deleteListnere(int position);
}
