package com.cw.getmycolor;

import static com.cw.getmycolor.AppRun.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cw.getmycolor.activity.HomeActivity;
import com.cw.getmycolor.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void startShowsTitleBarMenuAndHome() throws Exception {
        Activity home = launch();
        assertTrue(home instanceof HomeActivity);
        assertEquals("Home", HomeActivity.tv_title.getText().toString());
        assertEquals(View.GONE, HomeActivity.iv_home.getVisibility());
        ListView menu = home.findViewById(R.id.lv_navigation);
        String[] labels = {"Home", "Gallery", "About us", "Contact", "Reference"};
        assertEquals(labels.length, menu.getAdapter().getCount());
        for (int i = 0; i < labels.length; i++) {
            View row = menu.getAdapter().getView(i, null, menu);
            assertEquals(labels[i], ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
            assertNotNull(row.findViewById(R.id.iv_icon).getBackground());
        }
        assertTrue(((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof HomeFragment);
        RecyclerView colours = home.findViewById(R.id.rv_color);
        assertEquals(8, loaded(colours));
        assertEquals(4, ((GridLayoutManager) colours.getLayoutManager()).getSpanCount());
    }
}
