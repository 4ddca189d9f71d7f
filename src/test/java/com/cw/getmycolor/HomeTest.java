/*
 * Robolectric tests of the home screen: the drawer menu, the main colour grid, the search dialog
 * whose picks become removable chips, and the Get It button. Get It hands the chosen colours to
 * SelectMaterialActivity as a SendDataModel extra under "data". The static helpers at the end
 * chain these steps. search opens the dialog, filters it and picks a name; getIt taps Get It and
 * starts the next activity; colourNames reads back what that activity received. The tests rely on
 * the stub server serving eight main colours and thirteen searchable names.
 */
package com.cw.getmycolor;

import static com.cw.getmycolor.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cw.getmycolor.activity.HomeActivity;
import com.cw.getmycolor.activity.SelectMaterialActivity;
import com.cw.getmycolor.fragment.HomeFragment;
import com.cw.getmycolor.model.SendDataModel;
import com.cw.getmycolor.model.maincolour.MainColourData;
import com.cw.getmycolor.util.SharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void startShowsTitleBarMenuAndHome() throws Exception {
        Activity home = launch();
        assertTrue(home instanceof HomeActivity);
        // HomeActivity holds its title and home icon in static fields, so the tests read them
        // without looking them up in the activity.
        assertEquals("Home", HomeActivity.tv_title.getText().toString());
        assertEquals(View.GONE, HomeActivity.iv_home.getVisibility());
        ListView menu = home.findViewById(R.id.lv_navigation);
        // The order matters: MenuTest opens pages by these indices, from 1 for Gallery to 4 for
        // Reference.
        String[] labels = {"Home", "Gallery", "About us", "Contact", "Reference"};
        assertEquals(labels.length, menu.getAdapter().getCount());
        for (int i = 0; i < labels.length; i++) {
            // Each row is built straight from the adapter with no recycled view, so every label
            // and icon is checked even if the ListView has not laid that row out.
            View row = menu.getAdapter().getView(i, null, menu);
            assertEquals(labels[i], ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
            // Only the presence of an icon drawable is checked, not which one it is.
            assertNotNull(row.findViewById(R.id.iv_icon).getBackground());
        }
        assertTrue(((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof HomeFragment);
    }

    @Test
    public void homeLoadsMainColoursAndKeepsWhatsappNumber() throws Exception {
        Activity home = launch();
        RecyclerView colours = home.findViewById(R.id.rv_color);
        // loaded gives the item count once the grid has filled; the eight main colours are shown
        // four to a row.
        assertEquals(8, loaded(colours));
        assertEquals(4, ((GridLayoutManager) colours.getLayoutManager()).getSpanCount());
        // The WhatsApp number arrives with the start-up load and is kept in shared preferences
        // under "whatsapp"; MaterialTest expects the same number in the chat link.
        assertEquals("919876543210", SharedPreference.getInstance(home).getString("whatsapp"));
    }

    @Test
    public void failedColourCallsCloseTheLoader() throws Exception {
        // Each launch names a call, and after each the loading dialog must be closed. With the
        // search call named instead of the main colour call, the eight swatches still load.
        launch("maincolour");
        loaderClosed();
        Activity home = launch("searchcolour");
        assertEquals(8, loaded(home.findViewById(R.id.rv_color)));
        loaderClosed();
    }

    @Test
    public void tappedSwatchIsHighlightedAndGetItCarriesIt() throws Exception {
        Activity home = launch();
        RecyclerView colours = home.findViewById(R.id.rv_color);
        loaded(colours);
        // Index 2 is the third swatch, and its ll_parent layout takes the click.
        click(colours.getChildAt(2).findViewById(R.id.ll_parent));
        // Only the tapped swatch gets the shape_select frame; the others keep no background.
        assertEquals(R.drawable.shape_select, shadowOf(colours.getChildAt(2).findViewById(R.id.ll_parent).getBackground()).getCreatedFromResId());
        assertNull(colours.getChildAt(0).findViewById(R.id.ll_parent).getBackground());

        // a search pick replaces the swatch and clears its frame; a swatch tap empties the picks
        search(home, "Dark", "Dark Red");
        assertNull(colours.getChildAt(2).findViewById(R.id.ll_parent).getBackground());
        // Tapping the swatch after a search pick removes every chip, so only one kind of choice is
        // ever sent.
        click(colours.getChildAt(2).findViewById(R.id.ll_parent));
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.rv_custom_color)).getAdapter().getItemCount());
        // Green, the colour of the third swatch, is the only colour that reaches
        // SelectMaterialActivity.
        assertEquals(List.of("Green"), colourNames(getIt(home)));
    }

    @Test
    public void searchFiltersNamesAddsPickAndRemovesIt() throws Exception {
        Activity home = launch();
        loaded(home.findViewById(R.id.rv_color));
        // "re" narrows the thirteen names, and picking one dismisses the dialog.
        Dialog dialog = search(home, "re", "Dark Red");
        assertFalse(dialog.isShowing());
        search(home, "white", "White");
        RecyclerView custom = home.findViewById(R.id.rv_custom_color);
        // Picks are appended in order, so Dark Red stays ahead of White both in the chips and in
        // what SelectMaterialActivity receives.
        waitFor("picked rows", () -> custom.getChildCount() == 2);
        assertEquals("Dark Red", ((TextView) custom.getChildAt(0).findViewById(R.id.iv_color)).getText().toString());
        assertEquals(List.of("Dark Red", "White"), colourNames(getIt(home)));

        // The chip's iv_icon removes it, and the next chip moves up to index 0.
        click(custom.getChildAt(0).findViewById(R.id.iv_icon));
        waitFor("one row", () -> custom.getChildCount() == 1);
        assertEquals("White", ((TextView) custom.getChildAt(0).findViewById(R.id.iv_color)).getText().toString());
        assertEquals(List.of("White"), colourNames(getIt(home)));
    }

    @Test
    public void closeButtonClearsQueryAndHidesList() throws Exception {
        Activity home = launch();
        loaded(home.findViewById(R.id.rv_color));
        click(home.findViewById(R.id.spinner_search));
        Dialog dialog = dialogWith(R.id.searchView);
        SearchView searchView = dialog.findViewById(R.id.searchView);
        ListView list = dialog.findViewById(R.id.listView);
        assertEquals(View.GONE, list.getVisibility());
        // All thirteen names are loaded before any query, although the list stays hidden until
        // something is typed.
        waitFor("all names", () -> list.getAdapter().getCount() == 13);
        searchView.setQuery("blue", false);
        // "blue" matches two of the thirteen names, and a non-empty query makes the list visible.
        waitFor("filtered names", () -> list.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, list.getVisibility());
        // search_close_btn and search_src_text are the appcompat SearchView's own child ids.
        click(searchView.findViewById(R.id.search_close_btn));
        assertEquals("", ((EditText) searchView.findViewById(R.id.search_src_text)).getText().toString());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void getItWithoutColourAsksForOne() throws Exception {
        Activity home = launch();
        loaded(home.findViewById(R.id.rv_color));
        click(home.findViewById(R.id.bt_get_it));
        // With neither a swatch nor a chip, Get It only shows a toast and starts nothing.
        assertEquals("Please Select Color", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        // a search pick whose chip is removed again leaves no colour chosen
        search(home, "beig", "Beige");
        RecyclerView custom = home.findViewById(R.id.rv_custom_color);
        waitFor("picked row", () -> custom.getChildCount() == 1);
        click(custom.getChildAt(0).findViewById(R.id.iv_icon));
        waitFor("no row", () -> custom.getChildCount() == 0);
        // The reset makes sure the next assertion sees a new toast and not the one from the first
        // tap.
        ShadowToast.reset();
        click(home.findViewById(R.id.bt_get_it));
        assertEquals("Please Select Color", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /**
     * Opens the search dialog, types the query and picks the name; gives the dialog.
     */
    static Dialog search(Activity home, String query, String name) throws Exception {
        click(home.findViewById(R.id.spinner_search));
        Dialog dialog = dialogWith(R.id.searchView);
        ListView list = dialog.findViewById(R.id.listView);
        // Waiting for the full thirteen first means the filter wait below cannot pass just because
        // the names have not arrived yet.
        waitFor("all names", () -> list.getAdapter().getCount() == 13);
        ((SearchView) dialog.findViewById(R.id.searchView)).setQuery(query, false);
        // Any count below thirteen shows that the query has taken effect; pick then taps the row
        // with the given name.
        waitFor("names with " + query, () -> list.getAdapter().getCount() < 13);
        pick(list, name);
        return dialog;
    }

    /**
     * The names of the colours that SelectMaterialActivity received.
     */
    static List<String> colourNames(SelectMaterialActivity select) {
        // The colours come in the order they were chosen, as MainColourData entries in
        // getSendData.
        SendDataModel model = select.getIntent().getParcelableExtra("data");
        return model.getSendData().stream().map(MainColourData::getName).collect(java.util.stream.Collectors.toList());
    }

    /**
     * Taps Get It and starts the SelectMaterialActivity that it opens.
     */
    static SelectMaterialActivity getIt(Activity home) throws Exception {
        click(home.findViewById(R.id.bt_get_it));
        // next turns the intent that home has just started into a running SelectMaterialActivity.
        return next(home, SelectMaterialActivity.class);
    }
}
