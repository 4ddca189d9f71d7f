/*
 * Shows a single image full screen with pinch-to-zoom. The "image" extra is first shown as a local
 * file. Then the same string, joined to the API base URL, is loaded over the network by Picasso
 * into the same view. The progress bar is hidden once that load ends, whether it succeeds or
 * fails.
 */
package com.cw.getmycolor.activity;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler;
import com.cw.getmycolor.R;
import com.cw.getmycolor.server.ApiClient;
import com.squareup.picasso.Picasso;

import java.io.File;

public class ZoomImageActivity extends AppCompatActivity {

    ImageView iv_item;
    Button bt_cancel;
    Button bt_submit;
    String media;
    Uri uri;
    EditText et_email;
    String email;
    ProgressBar progress_bar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_image);
        init();
    }

    private void init() {
        iv_item = findViewById(R.id.iv_item);
        progress_bar = findViewById(R.id.progress_bar);

        media = getIntent().getStringExtra("image");
        Log.e("media",media);
        iv_item.setImageURI(Uri.fromFile(new File(media)));

        Picasso.get().load(ApiClient.BASE_URL+getIntent().getStringExtra("image")).into(iv_item, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                progress_bar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                progress_bar.setVisibility(View.GONE);
            }
        });
        // The touch handler drives the view's image matrix for pinch and drag gestures.
        iv_item.setOnTouchListener(new ImageMatrixTouchHandler(this));
    }

}
