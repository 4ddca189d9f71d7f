/*
 * Tests the camera icon. It covers the runtime permission request and the fallback to app
 * settings. With permissions granted, it follows the picture through the crop screen into
 * ZoomActivity and its e-mail form, which sends the picture to the stub server. The tests run with
 * FileImageDecoder as a Robolectric shadow. openCrop fills the home and cropRequest fields, which
 * the two crop tests use to answer home's request with the crop result.
 */
package com.cw.getmycolor;

import static com.cw.getmycolor.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ImageView;

import com.cw.getmycolor.activity.ZoomActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FileImageDecoder.class)
public class PhotoTest {

    /**
     * The three permissions are requested together and in this order, and assertArrayEquals
     * compares the order as well.
     */
    static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    @Test
    public void cameraWithoutPermissionsAsksThenOpensSettings() throws Exception {
        Activity home = launch();
        click(home.findViewById(R.id.iv_cam));
        assertArrayEquals(PERMISSIONS, shadowOf(home).getLastRequestedPermission().requestedPermissions);
        // The platform sends a permission request as an activity start with this action, which is
        // how the test sees that a request was made.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).getNextStartedActivity().getAction());

        // asked before and no rationale to show: only the settings can grant them
        click(home.findViewById(R.id.iv_cam));
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.cw.getmycolor", settings.getDataString());

        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        click(home.findViewById(R.id.iv_cam));
        assertArrayEquals(PERMISSIONS, shadowOf(home).getLastRequestedPermission().requestedPermissions);
    }

    /**
     * Set by openCrop and used afterwards to feed the crop result back to home.
     */
    Activity home;
    Intent cropRequest;

    /**
     * With the permissions granted, the camera icon opens the crop screen.
     */
    CropImageActivity openCrop() throws Exception {
        home = launch();
        shadowOf(home.getApplication()).grantPermissions(PERMISSIONS);
        click(home.findViewById(R.id.iv_cam));
        // Peeking leaves the intent queued, so next can still start the crop screen while the
        // intent is kept to answer home later.
        cropRequest = shadowOf(home).peekNextStartedActivity();
        return next(home, CropImageActivity.class);
    }

    @Test
    public void croppedPhotoIsShownCheckedAndMailed() throws Exception {
        CropImageActivity crop = openCrop();

        // the device's gallery answers the crop screen with a picture
        Intent gallery = shadowOf(crop).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The stub server's green.png is served through a content Uri registered with the
        // resolver, just as a gallery pick would be.
        byte[] picture = Files.readAllBytes(Paths.get("stubs/server/data/images/green.png"));
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(home.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(picture));
        // The crop screen finishes with RESULT_OK as soon as the gallery answers.
        shadowOf(crop).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue(crop.isFinishing());
        ShadowActivity cropShadow = shadowOf(crop);
        assertEquals(Activity.RESULT_OK, cropShadow.getResultCode());

        // The crop screen's result intent is handed to home as the answer to home's own request.
        shadowOf(home).receiveResult(cropRequest, Activity.RESULT_OK, cropShadow.getResultIntent());
        ZoomActivity zoom = next(home, ZoomActivity.class);
        String path = zoom.getIntent().getStringExtra("image");
        // The "image" extra is the path of a file with exactly the picked bytes, and "imageUri" is
        // that file's Uri.
        assertArrayEquals(picture, Files.readAllBytes(Paths.get(path)));
        assertEquals(Uri.fromFile(new File(path)).toString(), zoom.getIntent().getStringExtra("imageUri"));
        assertNotNull(((ImageView) zoom.findViewById(R.id.iv_item)).getDrawable());

        click(zoom.findViewById(R.id.bt_submit));
        // An empty address is refused first, then one without a dot in the domain, before a valid
        // address sends the mail.
        assertEquals("Please Enter Email", ShadowToast.getTextOfLatestToast());
        ((EditText) zoom.findViewById(R.id.et_email)).setText("maya@example");
        click(zoom.findViewById(R.id.bt_submit));
        assertEquals("Please Enter valid Email", ShadowToast.getTextOfLatestToast());
        ((EditText) zoom.findViewById(R.id.et_email)).setText("maya@example.com");
        click(zoom.findViewById(R.id.bt_submit));
        waitForToast("Mail sent to maya@example.com");
        assertTrue(zoom.isFinishing());
        // The server stores the mail as a text file, and stores the image beside it with "-" and
        // the image's file name in place of ".txt".
        Path mail = ProductTest.stored("mail");
        assertEquals("to: maya@example.com\nimage: " + new File(path).getName() + "\n", Files.readString(mail));
        assertArrayEquals(picture, Files.readAllBytes(Paths.get(mail.toString().replace(".txt", "-" + new File(path).getName()))));

        // A fresh ZoomActivity from the same intent is used to check that cancel just finishes.
        ZoomActivity again = start(zoom.getIntent());
        click(again.findViewById(R.id.bt_cancel));
        assertTrue(again.isFinishing());
    }

    @Test
    public void cancelledPickOpensNothing() throws Exception {
        CropImageActivity crop = openCrop();
        // The gallery pick is cancelled, so the crop screen cancels too, and home, given that
        // cancel, starts nothing.
        shadowOf(crop).receiveResult(shadowOf(crop).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        shadowOf(home).receiveResult(cropRequest, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
