/*
 * Tests the drawer pages other than Home. Gallery's material grid opens the detail screen with no
 * colours; About us, Contact and Reference show texts from the server; and the home icon returns
 * to HomeFragment. menu(home, i) opens the drawer entry at index i of HomeTest's label list, so 1
 * is Gallery and 4 is Reference.
 */
package com.cw.getmycolor;

import static com.cw.getmycolor.AppRun.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cw.getmycolor.activity.HomeActivity;
import com.cw.getmycolor.activity.ShowDetailActivity;
import com.cw.getmycolor.fragment.HomeFragment;
import com.cw.getmycolor.model.SendDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void galleryOpensDetailWithoutColours() throws Exception {
        Activity home = launch();
        menu(home, 1);
        assertEquals("Gallery", HomeActivity.tv_title.getText().toString());
        // The home icon is hidden on Home and shown on every other page.
        assertEquals(View.VISIBLE, HomeActivity.iv_home.getVisibility());
        RecyclerView grid = home.findViewById(R.id.rv_custom_color);
        assertEquals(4, loaded(grid));
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Each cell has its own progress bar, which is hidden once that cell's image has loaded.
        waitFor("images", () -> grid.getChildAt(0).findViewById(R.id.progress_bar).getVisibility() == View.GONE);

        // The Gallery grid lives inside home, so the material is picked there; index 1 is Granite.
        ShowDetailActivity detail = pickMaterial(home, 1, "Flamed Granite");
        SendDataModel model = detail.getIntent().getParcelableExtra("data");
        // Without a colour choice, sendData stays null and the detail screen hides the colour
        // card.
        assertNull(model.getSendData());
        assertEquals("Granite", model.getSelectMaterialListData().getName());
        assertEquals(View.GONE, detail.findViewById(R.id.cd_color).getVisibility());
        RecyclerView products = detail.findViewById(R.id.rv_product);
        assertEquals(2, loaded(products));
        assertEquals("Blue Pearl", ((TextView) products.getChildAt(1).findViewById(R.id.tv_item_name)).getText().toString());
    }

    @Test
    public void aboutShowsServerTextAsPlainText() throws Exception {
        Activity home = launch();
        menu(home, 2);
        assertEquals("About us", HomeActivity.tv_title.getText().toString());
        TextView about = home.findViewById(R.id.tv_about);
        waitFor("about text", () -> about.getText().length() > 0);
        assertTrue(about.getText().toString().startsWith("GetMyColor helps you find stone"));
        // The server's text is shown without markup, so no tag character may remain.
        assertFalse(about.getText().toString().contains("<"));
    }

    @Test
    public void contactAndReferenceShowTheirTexts() throws Exception {
        Activity home = launch();
        menu(home, 3);
        assertEquals("Contact", HomeActivity.tv_title.getText().toString());
        TextView contact = home.findViewById(R.id.tv_condition);
        waitFor("contact text", () -> contact.getText().toString().contains("Phone: +91 98765 43210"));

        menu(home, 4);
        assertEquals("Reference", HomeActivity.tv_title.getText().toString());
        // Contact and Reference both use tv_condition, so the view is looked up again after the
        // page switch.
        TextView reference = home.findViewById(R.id.tv_condition);
        waitFor("reference text", () -> reference.getText().toString().contains("sRGB hex notation"));
    }

    @Test
    public void failedPageCallsCloseTheLoader() throws Exception {
        // The three page calls are named at launch. Each page in turn must still close its loader.
        Activity home = launch("about", "contact", "categorylist");
        for (int page : new int[]{2, 3, 1}) {
            menu(home, page);
            loaderClosed();
        }
        // The sub-category call is named after launch, so the Gallery grid still loads and only
        // the tap on a material meets the failing call.
        failCalls("subcategorylist");
        menu(home, 1);
        RecyclerView grid = home.findViewById(R.id.rv_custom_color);
        loaded(grid);
        click(grid.getChildAt(0).findViewById(R.id.ll_parent));
        loaderClosed();
    }

    @Test
    public void homeIconBringsBackHome() throws Exception {
        Activity home = launch();
        menu(home, 2);
        // iv_home is reached through HomeActivity's static field.
        click(HomeActivity.iv_home);
        assertTrue(((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof HomeFragment);
        assertEquals("Home", HomeActivity.tv_title.getText().toString());
        assertEquals(View.GONE, HomeActivity.iv_home.getVisibility());
    }
}
