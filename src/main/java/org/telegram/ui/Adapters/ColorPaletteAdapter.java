/*
 * Backs a RecyclerListView with a fixed palette of 21 opaque ARGB colors, drawing each as a plain
 * View whose background is the color at its position. onCreateViewHolder builds a square view and
 * onBindViewHolder paints it. getColor maps a clicked position back to its color, so list
 * positions and array indices always agree.
 */
package org.telegram.ui.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.RecyclerListView;

// Simple Adapter which display colors from colors array.
public class ColorPaletteAdapter extends RecyclerListView.SelectionAdapter {
    // The palette colors
    private int[] colors = new int[] {
            0xfff44336, 0xffe91e63, 0xff9c27b0, 0xff673ab7, 0xff3f51b5,
            0xff2196f3, 0xff03a9f4, 0xff00bcd4, 0xff009688, 0xff4caf50,
            0xff8bc34a, 0xffcddc39, 0xffffeb3b, 0xffffc107, 0xffff9800,
            0xffff5722, 0xff795548, 0xff9e9e9e, 0xff607d8b, 0xff000000, 0xffffffff};

    private Context context;

    /**
     * Constructor to initialize default value
     *
     * @param context the context to allow initialize {@link RecyclerView.ViewHolder}
     */
    public ColorPaletteAdapter(Context context) {
        this.context = context;
    }

    /**
     * Get color at position
     *
     * @param index selected index
     * @return the selected color
     */
    public int getColor(int index) {
        // Uses the adapter position directly as the array index, so a position outside 0..20
        // throws ArrayIndexOutOfBoundsException.
        return colors[index];
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public boolean isEnabled(RecyclerView.ViewHolder holder) {
        return true;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setBackgroundColor(colors[position]);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerListView.Holder(new View(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Forces an exact 50dp by 50dp size whatever specs the parent passes in, so every
                // swatch is the same square whatever the list's layout.
                super.onMeasure(MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(50), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(50), MeasureSpec.EXACTLY));
            }
        });
    }
}
