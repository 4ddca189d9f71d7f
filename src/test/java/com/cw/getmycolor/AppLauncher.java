/*
 * Launches the app as the launcher does and waits for the colour list to load from the stub
 * server. It then prints the home screen's title, menu labels, colour swatches, search hint and
 * button text to standard output. It asserts nothing beyond what AppRun's waits check.
 */
package com.cw.getmycolor;

import static com.cw.getmycolor.AppRun.loaded;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cw.getmycolor.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric (the host) against the stub server and prints what the home
 * screen shows. Not part of the test run: mvn -B test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Activity home = AppRun.launch();
        RecyclerView colours = home.findViewById(R.id.rv_color);
        // The colours come from an asynchronous server call, so the rows exist only after this
        // wait.
        loaded(colours);
        System.out.println("== " + home.getClass().getSimpleName() + " ==");
        System.out.println("title: " + HomeActivity.tv_title.getText());
        ListView menu = home.findViewById(R.id.lv_navigation);
        // Each row is made fresh from the adapter, so the labels print even while the drawer is
        // closed.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            System.out.println("menu: " + ((TextView) menu.getAdapter().getView(i, null, menu).findViewById(R.id.tv_name)).getText());
        }
        for (int i = 0; i < colours.getChildCount(); i++) {
            ColorDrawable swatch = (ColorDrawable) colours.getChildAt(i).findViewById(R.id.iv_color).getBackground();
            // Masking drops the alpha byte, so an opaque 0xFF3366CC prints as #3366CC.
            System.out.println(String.format("swatch: #%06X", swatch.getColor() & 0xFFFFFF));
        }
        System.out.println("search field: " + ((TextView) home.findViewById(R.id.spinner_search)).getHint());
        System.out.println("button: " + ((TextView) home.findViewById(R.id.bt_get_it)).getText());
    }
}
