/*
 * Backs a list of menu rows with a LinkedHashMap whose keys are drawable resource ids and whose
 * values are labels. Row i uses the i-th entry in insertion order. To index by position, each call
 * copies the map's values into a new list, and getView also copies its keys.
 */
package com.cw.getmycolor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cw.getmycolor.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class NavigationAdapter extends BaseAdapter {

    Context context;
    LinkedHashMap<Integer, String> naviData;

    public NavigationAdapter(Context context, LinkedHashMap<Integer, String> naviData) {
        this.context = context;
        this.naviData = naviData;
    }

    @Override
    public int getCount() {
        return naviData.size();
    }

    @Override
    public Object getItem(int i) {
        return new ArrayList<String>(naviData.values()).get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row's position serves as its id.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View view = convertView;
        // Inflates only when no recycled view is passed in, then always resets the text and icon,
        // so a reused row never keeps an old entry.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_navi_list, viewGroup, false);
        }
        TextView textView = view.findViewById(R.id.tv_name);
        ImageView iv_icon = view.findViewById(R.id.iv_icon);

        List<String> value = new ArrayList<String>(naviData.values()); // declare all values into arraylist
        List<Integer> key = new ArrayList<Integer>(naviData.keySet()); // declare all keys into arraylist

        textView.setText(value.get(i));
        // For a map holding (iconA, "Home") then (iconB, "Help"), row 1 shows "Help" with iconB's
        // drawable set as the icon's background.
        iv_icon.setBackgroundResource( key.get(i));//set the icon in icon column by integer key from the list <Integer>
        return view;
    }
}
