/*
 * Robolectric tests that bind the palette and recent-colors adapters to a RecyclerListView laid
 * out by show and check each swatch with assertSwatch. The recent-colors test also seeds shared
 * preferences and builds a second adapter to prove that additions were stored.
 */
package org.telegram.ui.Adapters;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.ui.Components.RecyclerListView;

@RunWith(RobolectricTestRunner.class)
public class ColorAdaptersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    // Lays the adapter out in a list tall enough for every swatch.
    private RecyclerListView show(RecyclerListView.SelectionAdapter adapter) {
        RecyclerListView list = new RecyclerListView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // The height fits 25 swatches of dp(50), more than the 21 or 20 items shown, so every item
        // gets a child; a shorter list would lay out only the visible ones and the child counts
        // below would drop.
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(50) * 25, View.MeasureSpec.EXACTLY));
        // Without layout the children keep zero bounds, and the width and height checks fail.
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list;
    }

    private static void assertSwatch(View swatch, int color) {
        assertEquals(AndroidUtilities.dp(50), swatch.getWidth());
        assertEquals(AndroidUtilities.dp(50), swatch.getHeight());
        // Any background other than a ColorDrawable fails here with a ClassCastException.
        assertEquals(color, ((ColorDrawable) swatch.getBackground()).getColor());
    }

    @Test
    public void paletteShowsItsColorsAsSwatches() {
        ColorPaletteAdapter adapter = new ColorPaletteAdapter(context);
        RecyclerListView list = show(adapter);

        assertEquals(21, list.getChildCount());
        assertEquals(0xfff44336, adapter.getColor(0));
        for (int i = 0; i < 21; i++) {
            assertSwatch(list.getChildAt(i), adapter.getColor(i));
        }
    }

    @Test
    public void recentColorsKeepTheNewestTwentyAndComeBack() {
        // commit writes at once, so the adapter built next reads this string; of its four pieces
        // only two colors come back, the second being -16777216 (0xff000000).
        ApplicationLoader.applicationContext.getSharedPreferences("telegraph", Context.MODE_PRIVATE)
                .edit().putString("color_recent", "-1,,0,-16777216").commit();
        RecentColorsAdapter adapter = new RecentColorsAdapter(context);
        assertEquals(2, adapter.getItemCount());
        assertEquals(-16777216, adapter.getColor(1));

        // Twenty new colors push out the two loaded ones. Re-adding 0xff000005 then moves it to
        // the front instead of adding a copy, so the count stays 20, color 0x14 follows it and
        // color 1 stays at index 19.
        for (int color = 1; color <= 20; color++) {
            adapter.addRecentColor(0xff000000 | color);
        }
        adapter.addRecentColor(0xff000005);
        assertEquals(20, adapter.getItemCount());
        assertEquals(0xff000005, adapter.getColor(0));
        assertEquals(0xff000014, adapter.getColor(1));
        assertEquals(0xff000001, adapter.getColor(19));

        // A fresh adapter reading the same preference must match the first one item for item.
        RecentColorsAdapter reloaded = new RecentColorsAdapter(context);
        RecyclerListView list = show(reloaded);
        assertEquals(20, list.getChildCount());
        for (int i = 0; i < 20; i++) {
            assertEquals(adapter.getColor(i), reloaded.getColor(i));
            assertSwatch(list.getChildAt(i), adapter.getColor(i));
        }
    }
}
