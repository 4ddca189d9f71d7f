/*
 * Stand-in for the image cropper library's CropImage, which no registry serves: only the members
 * the app calls. start opens CropImageActivity, which returns the picked image as a file; it does
 * not crop.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    /**
     * The result of CropImageActivity: the file's Uri is the result intent's data.
     */
    public static ActivityResult getActivityResult(Intent data) {
        // The library reads its result from a parcelable extra, but here the result is the Uri in
        // the intent's data.
        return data == null ? null : new ActivityResult(data.getData());
    }

    public static final class ActivityBuilder {

        /**
         * The result comes back to the fragment's onActivityResult with
         * CROP_IMAGE_ACTIVITY_REQUEST_CODE.
         */
        public void start(Context context, Fragment fragment) {
            fragment.startActivityForResult(new Intent(context, CropImageActivity.class), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {

        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
