/*
 * Tests the product dialog opened from the detail screen's product list. It checks the dialog's
 * texts and image, that back leaves it open, saving the image under Downloads, opening
 * ZoomImageActivity with pinch and pan, and the enquiry form sent with or without a product.
 * productDialog reaches the dialog through Gallery and keeps the detail activity in a field, so
 * the tests can start the next activities from it. The static helpers build touch events, read
 * matrix values, fill fields and find the stub server's latest stored file.
 */
package com.cw.getmycolor;

import static com.cw.getmycolor.AppRun.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Matrix;
import android.os.Environment;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cw.getmycolor.activity.EnquiryActivity;
import com.cw.getmycolor.activity.ShowDetailActivity;
import com.cw.getmycolor.activity.ZoomImageActivity;
import com.cw.getmycolor.model.product.ProductListData;
import com.cw.getmycolor.server.ApiClient;
import com.squareup.picasso.Picasso;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
public class ProductTest {

    /**
     * Set by productDialog; the detail activity that owns the dialog and starts the zoom and
     * enquiry screens.
     */
    ShowDetailActivity detail;

    /**
     * Gallery, Marble, Italian Marble, then a tap on its first product, Statuario.
     */
    Dialog productDialog() throws Exception {
        Activity home = launch();
        menu(home, 1);
        detail = pickMaterial(home, 0, "Italian Marble");
        RecyclerView products = detail.findViewById(R.id.rv_product);
        loaded(products);
        click(products.getChildAt(0).findViewById(R.id.ll_parent));
        // The dialog is found by a view that only the product dialog has.
        return dialogWith(R.id.tv_uses);
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void productDialogShowsDetailsAndOnlyCancelClosesIt() throws Exception {
        Dialog dialog = productDialog();
        // tv_name shows the material, Marble, not the product's own name.
        assertEquals("Marble", text(dialog, R.id.tv_name));
        assertEquals("White marble with bold grey veins.", text(dialog, R.id.tv_des));
        assertEquals("Carrara, Italy", text(dialog, R.id.tv_origin));
        assertEquals("Flooring, wall cladding, counter tops", text(dialog, R.id.tv_uses));
        waitFor("image", () -> dialog.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        assertNotNull(((ImageView) dialog.findViewById(R.id.iv_item)).getDrawable());

        // A full back press, key down then key up, leaves the dialog showing; only iv_cancel
        // closes it.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.iv_cancel));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void saveStoresImageUnderDownloadsOrSaysItFailed() throws Exception {
        Dialog dialog = productDialog();
        waitFor("image", () -> dialog.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        // not from memory: the download runs while a collection passes
        Picasso.get().invalidate(ApiClient.BASE_URL + "images/white.png");
        click(dialog.findViewById(R.id.bt_save));
        System.gc();
        waitForToast("Image Downloaded Successfully");
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "GetMyColor");
        File[] saved = folder.listFiles();
        // Exactly one non-empty .jpg is written, and the dialog stays open after saving.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        assertTrue(saved[0].length() > 0);
        assertTrue(dialog.isShowing());

        // a file where the folder should be: nothing can be written
        assertTrue(saved[0].delete() && folder.delete() && folder.createNewFile());
        click(dialog.findViewById(R.id.bt_save));
        waitForToast("Failure");
    }

    @Test
    public void imageOpensZoomThatLoadsAndPinchesAndPans() throws Exception {
        Dialog dialog = productDialog();
        click(dialog.findViewById(R.id.iv_item));
        ZoomImageActivity zoom = next(detail, ZoomImageActivity.class);
        // The zoom screen gets the image's path relative to ApiClient.BASE_URL, the same path that
        // was invalidated above.
        assertEquals("images/white.png", zoom.getIntent().getStringExtra("image"));
        waitFor("spinner gone", () -> zoom.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        ImageView image = zoom.findViewById(R.id.iv_item);
        assertNotNull(image.getDrawable());

        long t = SystemClock.uptimeMillis();
        // A one-finger drag from (100, 100) to (130, 140) comes first, so the pinch starts from a
        // matrix that a drag has already changed.
        touch(image, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        touch(image, MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 130, 140, 0));
        float[] before = values(image.getImageMatrix());
        // second finger 100 px away, then spread to 200 px about the same midpoint
        touch(image, twoFingers(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 130, 140, 230, 140));
        // A move at the same spots sets the starting spacing to 100 px (130 to 230); spreading to
        // 80 and 280 makes it 200 px, so the x scale doubles.
        touch(image, twoFingers(t, MotionEvent.ACTION_MOVE, 130, 140, 230, 140));
        touch(image, twoFingers(t, MotionEvent.ACTION_MOVE, 80, 140, 280, 140));
        float[] pinch = values(image.getImageMatrix());
        assertEquals(ImageView.ScaleType.MATRIX, image.getScaleType());
        assertEquals(2 * before[Matrix.MSCALE_X], pinch[Matrix.MSCALE_X], 0.001);
        // one finger moved by (30, 40) from where it went down
        touch(image, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        touch(image, MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 30, 40, 0));
        float[] moved = values(image.getImageMatrix());
        assertEquals(pinch[Matrix.MTRANS_X] + 30, moved[Matrix.MTRANS_X], 0.001);
        assertEquals(pinch[Matrix.MTRANS_Y] + 40, moved[Matrix.MTRANS_Y], 0.001);
    }

    static void touch(View view, MotionEvent event) {
        view.dispatchTouchEvent(event);
        // Each event is recycled straight after dispatch and never reused afterwards.
        event.recycle();
    }

    /**
     * Builds a two-finger event with pointer ids 0 and 1 at the given spots. The trailing
     * arguments are meta state 0, button state 0, precision 1 on both axes, and device, edge
     * flags, source and flags all 0.
     */
    static MotionEvent twoFingers(long t, int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
        }
        coords[0].x = x0;
        coords[0].y = y0;
        coords[1].x = x1;
        coords[1].y = y1;
        return MotionEvent.obtain(t, t, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    static float[] values(Matrix matrix) {
        // The matrix is read as nine row-major values, indexed by constants such as
        // Matrix.MSCALE_X and Matrix.MTRANS_X.
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }

    @Test
    public void enquiryFromProductChecksFieldsAndSendsIt() throws Exception {
        Dialog dialog = productDialog();
        click(dialog.findViewById(R.id.bt_submit));
        assertFalse(dialog.isShowing());
        EnquiryActivity enquiry = next(detail, EnquiryActivity.class);
        // The product sent under "id" is Statuario, whose id is "1".
        assertEquals("1", ((ProductListData) enquiry.getIntent().getParcelableExtra("id")).getId());

        click(enquiry.findViewById(R.id.bt_submit));
        assertEquals("Please Enter Name", ShadowToast.getTextOfLatestToast());
        type(enquiry, R.id.et_name, "Asha");
        type(enquiry, R.id.et_email, "asha@");
        click(enquiry.findViewById(R.id.bt_submit));
        // The name is checked first; "asha@" then fails the e-mail check before mobile and message
        // are filled.
        assertEquals("Please Enter valid Email", ShadowToast.getTextOfLatestToast());
        type(enquiry, R.id.et_email, "asha@example.com");
        type(enquiry, R.id.et_mobile, "9876500000");
        type(enquiry, R.id.et_message, "Price for 40 m2?");
        click(enquiry.findViewById(R.id.bt_submit));
        waitForToast("Thank you, your enquiry has been sent");
        assertTrue(enquiry.isFinishing());
        // The stored enquiry lists its fields in alphabetical order, one per line, with no
        // trailing newline.
        assertEquals("email: asha@example.com\nmessage: Price for 40 m2?\nmobile: 9876500000\nname: Asha\nproduct_id: 1", Files.readString(stored("enquiry")));
    }

    @Test
    public void enquiryFromDetailButtonGoesWithoutProduct() throws Exception {
        productDialog().dismiss();
        click(detail.findViewById(R.id.bt_submit));
        EnquiryActivity enquiry = next(detail, EnquiryActivity.class);
        type(enquiry, R.id.et_name, "Ravi");
        type(enquiry, R.id.et_email, "ravi@example.com");
        type(enquiry, R.id.et_mobile, "9876511111");
        type(enquiry, R.id.et_message, "Catalogue please");
        click(enquiry.findViewById(R.id.bt_submit));
        waitForToast("Thank you, your enquiry has been sent");
        // Without a product, the stored enquiry has no product_id line.
        assertEquals("email: ravi@example.com\nmessage: Catalogue please\nmobile: 9876511111\nname: Ravi", Files.readString(stored("enquiry")));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The stub server's latest stored text file with the prefix (the highest number).
     */
    static Path stored(String prefix) throws Exception {
        // STUB_OUT comes from AppRun, and the listing stream is closed by the try block.
        try (Stream<Path> files = Files.list(STUB_OUT)) {
            // All digits in the file name form its number, so "enquiry-12.txt" counts as 12 and
            // the highest number is taken as the latest file; get throws if no file matches.
            return files.filter(p -> p.getFileName().toString().startsWith(prefix + "-") && p.toString().endsWith(".txt"))
                    .max(Comparator.comparingInt(p -> Integer.parseInt(p.getFileName().toString().replaceAll("\\D", "")))).get();
        }
    }
}
