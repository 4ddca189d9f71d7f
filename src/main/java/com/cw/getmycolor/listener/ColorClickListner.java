/*
 * Callback that passes a tapped preset colour's data to its listener.
 */
package com.cw.getmycolor.listener;

import com.cw.getmycolor.model.maincolour.MainColourData;

public interface ColorClickListner {
    void colorClickListner(MainColourData mainColourData);
}
