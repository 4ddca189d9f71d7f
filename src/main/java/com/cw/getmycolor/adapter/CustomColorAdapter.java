/*
 * Lists chosen colours by name, each with a delete icon. Tapping the icon only reports the row's
 * position to the DeleteListnere. The adapter does not change its own list, so the owner must
 * remove the entry and call setData for the row to disappear.
 */
package com.cw.getmycolor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.cw.getmycolor.R;
import com.cw.getmycolor.listener.DeleteListnere;
import com.cw.getmycolor.model.maincolour.MainColourData;

import java.util.List;

public class CustomColorAdapter extends RecyclerView.Adapter<CustomColorAdapter.ViewHolder> {

    Context context;
    List<MainColourData> data;
    DeleteListnere deleteListnere;

    public CustomColorAdapter(Context context, DeleteListnere deleteListnere) {
        this.context = context;
        this.deleteListnere = deleteListnere;
    }

    @Override
    public CustomColorAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_custom_color, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CustomColorAdapter.ViewHolder holder, final int position) {
        final MainColourData selectColor_object = data.get(position);
        holder.iv_color.setText(selectColor_object.getName());
        holder.iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when this row was bound; setData redraws every
                // row, which rebinds each one with its current position.
                deleteListnere.deleteListnere(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero rows until a list is set.
        return data == null ? 0 : data.size();
    }

    public void setData(List<MainColourData> data_set) {
        // Keeps the caller's list reference and redraws every row, so after a removal from that
        // same list this call is what refreshes the grid.
        this.data = data_set;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CardView ll_parent;
        TextView iv_color;
        /**
         * Tap target that asks the owner to delete this row's colour.
         */
        ImageView iv_icon;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_color = itemView.findViewById(R.id.iv_color);
            iv_icon=itemView.findViewById(R.id.iv_icon);
        }
    }
}
