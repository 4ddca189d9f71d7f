/*
 * Binds material items to cards that show a name and an image loaded from the server, with a
 * per-card progress bar covering the load. Data arrives through setData, which swaps in the
 * caller's list and redraws everything.
 */
package com.cw.getmycolor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cw.getmycolor.R;
import com.cw.getmycolor.model.selectmateriallist.SelectMaterialListData;
import com.cw.getmycolor.server.ApiClient;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    Context context;
    List<SelectMaterialListData> data;

    public GalleryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public GalleryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(GalleryAdapter.ViewHolder holder, final int position) {
        // Rows read straight from the list set by setData.
        SelectMaterialListData selectMaterialListData = data.get(position);

        holder.tv_item_name.setText(selectMaterialListData.getName());
        // Image paths are relative to BASE_URL. The spinner shows while the image loads and is
        // hidden on both success and error, so a failed image leaves no spinner running.
        holder.progress_bar.setVisibility(View.VISIBLE);
        // Turning the spinner on for every bind matters for recycled holders, whose spinner an
        // earlier bind may have hidden. Picasso calls these callbacks on the main thread, so they
        // can change the spinner directly.
        Picasso.get().load(ApiClient.BASE_URL+selectMaterialListData.getImage()).into(holder.iv_item, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                holder.progress_bar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                holder.progress_bar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int getItemCount() {
        // An unset or null list gives zero rows.
        return data == null ? 0 : data.size();
    }

    public void setData(List<SelectMaterialListData> data_set) {
        this.data = data_set;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_name;
        LinearLayout ll_parent;

        ImageView iv_item;
        ProgressBar progress_bar;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_item_name = itemView.findViewById(R.id.tv_item_name);
            ll_parent = itemView.findViewById(R.id.ll_parent);
            iv_item = itemView.findViewById(R.id.iv_item);
            progress_bar = itemView.findViewById(R.id.progress_bar);
            // The spinner starts visible on a fresh holder, and each bind also turns it on again.
            progress_bar.setVisibility(View.VISIBLE);
        }
    }
}
