/*
 * Binds a list of ProductListData to item_list rows: each row shows the item's name and its server
 * image loaded by Picasso. Tapping a row opens a dialog for that item through
 * DialogUtility.ShowDialog. setData replaces the whole list and redraws every row, and until it is
 * called the adapter reports zero items. The Context given to the constructor is the one the
 * dialog is shown with.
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
import com.cw.getmycolor.model.product.ProductListData;
import com.cw.getmycolor.server.ApiClient;
import com.cw.getmycolor.util.DialogUtility;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {
    /**
     * Used here only to show the tapped item's dialog; rows are inflated from the parent's context
     * instead.
     */
    Context context;
    /**
     * Null until setData is called; getItemCount then returns 0, so no row is bound before a list
     * exists.
     */
    List<ProductListData> data;
    ItemClickListner itemClickListnere;

    public ProductAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position is always below getItemCount, so it is a valid index into data.
        final ProductListData productListData = data.get(position);

        holder.tv_item_name.setText(productListData.getName());

        // The item's image path is appended to ApiClient.BASE_URL. The progress bar shows while
        // the image loads and is hidden on both success and error, so it stops once the load ends
        // either way.
        holder.progress_bar.setVisibility(View.VISIBLE);
        Picasso.get().load(ApiClient.BASE_URL+productListData.getImage()).into(holder.iv_item, new Callback() {
            @Override
            public void onSuccess() {
                holder.progress_bar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                holder.progress_bar.setVisibility(View.GONE);
            }
        });

        // A new listener is set on every bind, replacing the one from the holder's previous item,
        // so a recycled row opens the dialog for the item it now shows.
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtility.ShowDialog(context,productListData);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Swaps the whole list and redraws all rows; passing null empties the view, since getItemCount
     * then returns 0.
     */
    public void setData(List<ProductListData> data) {
        this.data = data;
        notifyDataSetChanged();
    }


    /**
     * Looks up the row's views once per holder so that later binds reuse them instead of searching
     * the layout again.
     */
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
            // The bar is made visible when a holder is created and on each bind; onBindViewHolder
            // hides it when Picasso finishes.
            progress_bar.setVisibility(View.VISIBLE);
        }
    }
}
