/*
 * Shadows ImageDecoder under Robolectric so that a decoder made from a file descriptor reads the
 * file as a stream.
 */
package com.cw.getmycolor;

import android.graphics.ImageDecoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;

/**
 * The phone's part that Robolectric's legacy graphics lack on SDK 35: an ImageDecoder over a file
 * descriptor, as ImageView.setImageURI makes for a file. It is read here as a stream.
 */
@Implements(ImageDecoder.class)
public class FileImageDecoder extends ShadowImageDecoder {

    @Implementation
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source source) {
        // Hands the descriptor to the shadow's stream-based nCreate with a fresh buffer, so
        // decoding follows the same path as for a stream source.
        return nCreate(new FileInputStream(fd), new byte[8192], preferAnimation, source);
    }
}
