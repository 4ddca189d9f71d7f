/*
 * Hosts one fragment at a time in fl_container under a shared title bar, and switches it from the
 * drawer's list or the home icon. onCreate fills the list from an ordered map of icon to label,
 * and onItemClick maps the tapped position back to a fragment, so the two must agree. Every switch
 * goes through showFragment, which replaces the current fragment without a back stack.
 */
package com.cw.getmycolor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.cw.getmycolor.R;
import com.cw.getmycolor.adapter.NavigationAdapter;
import com.cw.getmycolor.fragment.AboutFragment;
import com.cw.getmycolor.fragment.ConditionFragment;
import com.cw.getmycolor.fragment.GalleryFragment;
import com.cw.getmycolor.fragment.HomeFragment;

import java.util.LinkedHashMap;

/**
 * The app's start: a title bar that the fragments set through the static tv_title and iv_home, a
 * navigation menu, and the screen picked from it, Home first.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Static so that fragments can reach them without a reference to this activity; they point at
     * the views of the activity created last.
     */
    public static TextView tv_title;
    public static ImageView iv_home;
    DrawerLayout drawer_layout;
    ListView lv_navigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        tv_title = findViewById(R.id.tv_title);
        iv_home = findViewById(R.id.iv_home);
        drawer_layout = findViewById(R.id.drawer_layout);
        lv_navigation = findViewById(R.id.lv_navigation);
        // The menu icon only opens the drawer, so it is not kept in a field.
        findViewById(R.id.iv_menu).setOnClickListener(this);
        iv_home.setOnClickListener(this);

        // Row order is the order of insertion: the position in onItemClick follows it.
        LinkedHashMap<Integer, String> naviData = new LinkedHashMap<>();
        naviData.put(R.drawable.ic_home, "Home");
        naviData.put(R.drawable.ic_gallery, "Gallery");
        naviData.put(R.drawable.ic_about, "About us");
        naviData.put(R.drawable.ic_contact, "Contact");
        naviData.put(R.drawable.ic_reference, "Reference");
        lv_navigation.setAdapter(new NavigationAdapter(this, naviData));
        lv_navigation.setOnItemClickListener(this);

        // After recreation the fragment manager brings back the shown fragment itself. Replacing
        // it here would throw away that state and reset the screen to Home.
        if (savedInstanceState == null) {
            showFragment(new HomeFragment());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_menu:
                drawer_layout.openDrawer(GravityCompat.START);
                break;
            case R.id.iv_home:
                showFragment(new HomeFragment());
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // A new or moved menu row needs a matching case here; a position with no case only closes
        // the drawer.
        switch (position) {
            case 0:
                showFragment(new HomeFragment());
                break;
            case 1:
                showFragment(new GalleryFragment());
                break;
            case 2:
                showFragment(new AboutFragment());
                break;
            case 3:
                // Contact and Reference share ConditionFragment and are told apart by the string
                // given to newInstance.
                showFragment(new ConditionFragment().newInstance("contact"));
                break;
            case 4:
                showFragment(new ConditionFragment().newInstance("reference"));
                break;
        }
        // Runs for every tap, so the drawer closes after any choice.
        drawer_layout.closeDrawer(GravityCompat.START);
    }

    private void showFragment(Fragment fragment) {
        // replace removes whatever fragment was shown. With no back stack entry, Back leaves the
        // activity instead of returning to the previous screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
    }
}
