/*
 * Shows SelectMaterialListData items as item_list rows, each with the item's name, an image loaded
 * by Picasso from the server, and a progress bar that hides when the load ends. A tap does not act
 * on its own: it is passed back to the ItemClickListner given to the constructor, with the item's
 * id and the item itself, so the owning screen decides what happens next. setData swaps in a new
 * list and redraws all rows, and with no list set the adapter is empty.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cw.getmycolor.R;
import com.cw.getmycolor.listener.ItemClickListner;
import com.cw.getmycolor.model.selectmateriallist.SelectMaterialListData;
import com.cw.getmycolor.server.ApiClient;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SelectMeterialAdapter extends RecyclerView.Adapter<SelectMeterialAdapter.ViewHolder> {
    Context context;
    /**
     * Null until setData is called; getItemCount returns 0 in that case, so nothing is bound.
     */
    List<SelectMaterialListData> data;
    ItemClickListner itemClickListnere;

    /**
     * The listener is called on every row tap, so it must be non-null for taps to work.
     */
    public SelectMeterialAdapter(Context context, ItemClickListner itemClickListnere) {
        this.context = context;
        this.itemClickListnere = itemClickListnere;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final SelectMaterialListData selectMaterialListData = data.get(position);

        holder.tv_item_name.setText(selectMaterialListData.getName());

        // The URL is BASE_URL followed by the item's image path, and the bar is hidden on success
        // and on error alike.
        Picasso.get().load(ApiClient.BASE_URL+selectMaterialListData.getImage()).into(holder.iv_item, new Callback() {
            @Override
            public void onSuccess() {
                holder.progress_bar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                holder.progress_bar.setVisibility(View.GONE);
            }
        });

        // The listener is replaced on each bind, so a recycled row reports the item it currently
        // shows and not the one it showed before.
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListnere.itemClickListner(selectMaterialListData.getId(),selectMaterialListData);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Replaces the whole list and redraws every row; passing null clears the grid.
     */
    public void setData(List<SelectMaterialListData> data) {
        this.data = data;
        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_item_name;
        LinearLayout ll_parent;
        ImageView iv_item;
        ProgressBar progress_bar;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_item_name = itemView.findViewById(R.id.tv_item_name);
            ll_parent = itemView.findViewById(R.id.ll_parent);
            iv_item = itemView.findViewById(R.id.iv_item);
            progress_bar = itemView.findViewById(R.id.progress_bar);
            progress_bar.setVisibility(View.VISIBLE);
        }
    }
}
