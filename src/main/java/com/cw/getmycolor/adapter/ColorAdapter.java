/*
 * Shows a grid of colour swatches with single selection: each cell's background comes from the
 * colour's code, and the cell at positionselected gets a highlight drawable. A tap first reports
 * the colour to the listener, then moves the selection and redraws the whole grid, which is what
 * clears the old highlight. The owner can also move or clear the selection with setRemoveData.
 */
package com.cw.getmycolor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cw.getmycolor.R;
import com.cw.getmycolor.listener.ColorClickListner;
import com.cw.getmycolor.model.maincolour.MainColourData;

import java.util.List;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ViewHolder> {

    Context context;
    /**
     * -1 means no swatch is highlighted, since no row position is negative.
     */
    int positionselected = -1;
    List<MainColourData> data;
    ColorClickListner colorClickListner;

    public ColorAdapter(Context context, ColorClickListner colorClickListner) {
        this.context = context;
        this.colorClickListner = colorClickListner;
    }

    @Override
    public ColorAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_color, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ColorAdapter.ViewHolder holder, final int position) {
        String colorCode = data.get(position).getCode();
        int color = Color.parseColor(colorCode);
        holder.iv_color.setBackgroundColor(color);

        // Both branches set the background, which matters because a recycled holder may still
        // carry the highlight from another row.
        if (positionselected == position) {
            holder.ll_parent.setBackground(context.getResources().getDrawable(R.drawable.shape_select));
        } else {
            holder.ll_parent.setBackground(null);
        }

        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorClickListner.colorClickListner(data.get(position));
                // With row 2 selected, tapping row 5 sets this to 5, and the full redraw rebinds
                // row 2 with a null background.
                positionselected = position;
                notifyDataSetChanged();

            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setData(List<MainColourData> data_set) {
        this.data = data_set;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_color;
        LinearLayout ll_parent;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_color =itemView.findViewById(R.id.iv_color);
            ll_parent =itemView.findViewById(R.id.ll_parent);
        }
    }

    /**
     * Sets which row is highlighted without telling the listener; passing -1 clears the highlight.
     */
    public void setRemoveData(int pos) {
        this.positionselected = pos;
        notifyDataSetChanged();
    }
}
