/*
 * Feeds a grid with the names of selected material items; each cell shows only the item's name,
 * and the list is supplied later through setData.
 */
package com.cw.getmycolor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.cw.getmycolor.R;
import com.cw.getmycolor.model.selectmateriallist.SelectMaterialListData;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    Context context;
    List<SelectMaterialListData> data;

    public CategoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public CategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CategoryAdapter.ViewHolder holder, final int position) {
        // Rows read the list stored by setData directly, so changes to that list appear only after
        // the owner triggers a redraw.
        final SelectMaterialListData selectMaterialListData = data.get(position);
        holder.iv_color.setText(selectMaterialListData.getName());
    }

    @Override
    public int getItemCount() {
        // Before setData runs, or when it is given null, the grid has zero rows and
        // onBindViewHolder is never called.
        return data == null ? 0 : data.size();
    }

    public void setData(List<SelectMaterialListData> data_set) {
        // Stores the caller's list reference rather than a copy, then redraws every row.
        this.data = data_set;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CardView ll_parent;
        /**
         * Holds the TextView that shows the item name.
         */
        TextView iv_color;


        public ViewHolder(View itemView) {
            super(itemView);
            iv_color = itemView.findViewById(R.id.iv_color);
        }
    }
}
