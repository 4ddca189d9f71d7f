/*
 * Tests the path from chosen colours to the detail screen. It covers the SelectMaterialActivity
 * material grid, the sub-material pick that opens ShowDetailActivity, the detail screen's buttons,
 * and the SendDataModel that carries the whole choice as a Parcelable. showDetail builds the usual
 * starting point from HomeTest's search and getIt helpers plus pickMaterial. The tests therefore
 * depend on those helpers and on the stub server's materials and products.
 */
package com.cw.getmycolor;

import static com.cw.getmycolor.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cw.getmycolor.activity.EnquiryActivity;
import com.cw.getmycolor.activity.HomeActivity;
import com.cw.getmycolor.activity.SelectMaterialActivity;
import com.cw.getmycolor.activity.ShowDetailActivity;
import com.cw.getmycolor.model.SendDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MaterialTest {

    /**
     * Home with Red and White picked in the search, Get It, Marble, Italian Marble.
     */
    static ShowDetailActivity showDetail() throws Exception {
        Activity home = launch();
        loaded(home.findViewById(R.id.rv_color));
        HomeTest.search(home, "red", "Red");
        HomeTest.search(home, "white", "White");
        // Index 0 is Marble, the first of the four materials, and Italian Marble is its
        // sub-material picked here.
        return pickMaterial(HomeTest.getIt(home), 0, "Italian Marble");
    }

    @Test
    public void materialAndSubMaterialOpenDetailWithColoursAndMatchingProducts() throws Exception {
        ShowDetailActivity detail = showDetail();
        SendDataModel model = detail.getIntent().getParcelableExtra("data");
        assertEquals("Marble", model.getSelectMaterialListData().getName());
        assertEquals("Italian Marble", model.getSelectSubMaterialData().getName());
        // Both search picks, Red and White, travel with the material choice.
        assertEquals(2, model.getSendData().size());

        assertEquals(View.VISIBLE, detail.findViewById(R.id.cd_color).getVisibility());
        // The colour card is shown and filled with the first chosen colour, Red, taken from its
        // hex code.
        assertEquals(Color.parseColor("#E53935"), ((ColorDrawable) detail.findViewById(R.id.iv_color).getBackground()).getColor());
        RecyclerView materials = detail.findViewById(R.id.rv_material);
        // The detail screen lists all four materials again, with Marble first.
        assertEquals(4, loaded(materials));
        assertEquals("Marble", ((TextView) materials.getChildAt(0).findViewById(R.id.iv_color)).getText().toString());
        // Red or White among Italian Marble's three products: colour ids go as "1,5"
        RecyclerView products = detail.findViewById(R.id.rv_product);
        assertEquals(2, loaded(products));
        assertEquals("Statuario", ((TextView) products.getChildAt(0).findViewById(R.id.tv_item_name)).getText().toString());
        // The material picture loads in the background, so the test waits for the drawable rather
        // than checking it at once.
        waitFor("material image", () -> ((android.widget.ImageView) detail.findViewById(R.id.iv_category)).getDrawable() != null);
    }

    @Test
    public void materialWithoutSubMaterialsShowsServerMessage() throws Exception {
        Activity home = launch();
        RecyclerView colours = home.findViewById(R.id.rv_color);
        loaded(colours);
        // Only the first swatch is chosen, so no search is needed before Get It.
        click(colours.getChildAt(0).findViewById(R.id.ll_parent));
        SelectMaterialActivity select = HomeTest.getIt(home);
        RecyclerView grid = select.findViewById(R.id.rv_custom_color);
        assertEquals(4, loaded(grid));
        // The fourth material has no sub-materials, so the server's message comes back as a toast
        // and the loading dialog must be closed afterwards.
        click(grid.getChildAt(3).findViewById(R.id.ll_parent));
        waitForToast("No sub-materials found");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void detailButtonsGoBackHomeToWhatsappAndEnquiry() throws Exception {
        ShowDetailActivity detail = showDetail();
        loaded(detail.findViewById(R.id.rv_product));

        click(detail.findViewById(R.id.iv_whatapp));
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // The chat link ends with the WhatsApp number stored when the app started.
        assertTrue(chat.getDataString().endsWith("phone=919876543210"));

        click(detail.findViewById(R.id.bt_submit));
        EnquiryActivity enquiry = next(detail, EnquiryActivity.class);
        // Opened from the detail button, the enquiry carries no product under "id"; ProductTest
        // covers the case with a product.
        assertNull(enquiry.getIntent().getParcelableExtra("id"));

        click(detail.findViewById(R.id.iv_home));
        Intent home = shadowOf(detail).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Home is started as a new task with the old task cleared, so going back does not return
        // to the detail screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());

        click(detail.findViewById(R.id.iv_back));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void selectionSurvivesParcelAndUnsetPartsStayNull() throws Exception {
        SendDataModel model = showDetail().getIntent().getParcelableExtra("data");
        // The sub-material is cleared first to check that a null part survives the parcel round
        // trip as null.
        model.setSelectSubMaterialData(null);
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        // The position must be rewound before reading; otherwise createFromParcel would start at
        // the end of the written data.
        parcel.setDataPosition(0);
        SendDataModel copy = SendDataModel.CREATOR.createFromParcel(parcel);
        assertEquals("White", copy.getSendData().get(1).getName());
        assertEquals("#FFFFFF", copy.getSendData().get(1).getCode());
        assertEquals("images/marble.png", copy.getSelectMaterialListData().getImage());
        assertNull(copy.getSelectSubMaterialData());
        // The full material list travels too, and its fourth entry is Wood.
        assertEquals("Wood", copy.getSelectMaterialListDataList().get(3).getName());
    }
}
