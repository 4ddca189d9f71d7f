/*
 * Shows GalleryFragment as its only content and passes the starting intent's extras on unchanged
 * as the fragment's arguments.
 */
package com.cw.getmycolor.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cw.getmycolor.fragment.GalleryFragment;

/**
 * Material picker for the colours chosen on Home: GalleryFragment's grid, given the "data" extra
 * (the colours) as its argument, so that material, sub-material and material list are added to
 * it before ShowDetailActivity opens.
 */
public class SelectMaterialActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment with its arguments, so it is
        // added only on first creation.
        if (savedInstanceState == null) {
            GalleryFragment fragment = new GalleryFragment();
            fragment.setArguments(getIntent().getExtras());
            // android.R.id.content is the window's content area, so no layout file is needed.
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}
