/*
 * Keeps a most-recent-first list of colors, persisted as comma-separated decimal ints under
 * color_recent in the telegraph SharedPreferences, and shows them as 50dp square swatches. The
 * constructor reads the stored string once. addRecentColor moves or inserts a color at the front,
 * caps the list at 20 and rewrites the whole string, so the preference mirrors recentColors after
 * each call. getColor and onBindViewHolder read the same list, so position 0 is the newest color.
 */
package org.telegram.ui.Adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.RecyclerListView;

public class RecentColorsAdapter extends RecyclerListView.SelectionAdapter {

    private ArrayList<Integer> recentColors = new ArrayList<Integer>();
    private Context context;

    /**
     * Constructor to initialize default value
     *
     * @param context the context to allow initialize {@link RecyclerView.ViewHolder}
     */
    public RecentColorsAdapter(Context context) {
        this.context = context;
        SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("telegraph", Context.MODE_PRIVATE);
        String recent = preferences.getString("color_recent", "");
        // Tokens are signed ints: an opaque color such as 0xfff44336 is stored as -769226, which
        // Integer.parseInt reads back. A non-numeric token throws NumberFormatException. Empty
        // tokens and zero values are skipped.
        if (recent.length() > 0) {
            String[] recents = recent.split(",");
            for (int a = 0; a < recents.length; a++) {
                if (recents[a].length() == 0) {
                    continue;
                }
                int color = Integer.parseInt(recents[a]);
                if (color != 0)
                    recentColors.add(color);
            }
        }
    }

    /**
     * Get color at position
     *
     * @param index selected index
     * @return the selected color
     */
    public int getColor(int index) {
        return recentColors.get(index);
    }

    /**
     * Add a recent color to the list
     *
     * @param color added color
     */
    public void addRecentColor(int color) {
        // Example with [A, B, C]: adding B finds index 1, removes it and reinserts it first,
        // giving [B, A, C]. A new D added to 20 entries goes to index 0 and the last entry is
        // dropped. Adding A when it is already first leaves the order alone but still rewrites the
        // preference.
        int index = recentColors.indexOf(color);
        if (index == -1) {
            recentColors.add(0, color);
            if (recentColors.size() > 20) {
                recentColors.remove(recentColors.size() - 1);
            }
        } else if (index != 0) {
            recentColors.remove(index);
            recentColors.add(0, color);
        }
        SharedPreferences.Editor editor = ApplicationLoader.applicationContext.getSharedPreferences("telegraph", Context.MODE_PRIVATE).edit();
        StringBuilder stringBuilder = new StringBuilder();
        for (int a = 0; a < recentColors.size(); a++) {
            // The comma goes before every entry but the first, so the stored string has no leading
            // or trailing comma.
            if (stringBuilder.length() != 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(recentColors.get(a));
        }
        editor.putString("color_recent", stringBuilder.toString());
        // commit writes the change synchronously before returning.
        editor.commit();
    }

    @Override
    public int getItemCount() {
        return recentColors.size();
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
        holder.itemView.setBackgroundColor(recentColors.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerListView.Holder(new View(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(
                        MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(50), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(50), MeasureSpec.EXACTLY)
                );
            }
        });
    }
}
