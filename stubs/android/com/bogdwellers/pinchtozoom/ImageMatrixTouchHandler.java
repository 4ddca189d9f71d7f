/*
 * Stand-in for the pinch-to-zoom library's ImageMatrixTouchHandler, which no registry serves:
 * only what the app calls. One finger pans the ImageView's image matrix, two fingers also scale
 * it about their midpoint.
 */
package com.bogdwellers.pinchtozoom;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class ImageMatrixTouchHandler implements View.OnTouchListener {

    private final Matrix matrix = new Matrix();
    private float lastX, lastY, lastSpan;
    private boolean anchored;

    public ImageMatrixTouchHandler(Context context) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ImageView imageView = (ImageView) view;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Take over the matrix the scale type gave, so the image does not jump.
                matrix.set(imageView.getImageMatrix());
                imageView.setScaleType(ImageView.ScaleType.MATRIX);
                lastX = event.getX();
                lastY = event.getY();
                lastSpan = 0;
                anchored = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // The set of fingers changed: the next move starts from where they are then.
                anchored = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int count = event.getPointerCount();
                float x = 0, y = 0;
                for (int i = 0; i < count; i++) {
                    x += event.getX(i) / count;
                    y += event.getY(i) / count;
                }
                float span = count > 1 ? (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)) : 0;
                if (anchored) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    if (span > 0 && lastSpan > 0) {
                        matrix.postScale(span / lastSpan, span / lastSpan, x, y);
                    }
                    imageView.setImageMatrix(matrix);
                }
                lastX = x;
                lastY = y;
                lastSpan = span;
                anchored = true;
                break;
        }
        return true;
    }
}
