/*
 * Measures a RecyclerView driven by PagerGridLayoutManager(2, 2, HORIZONTAL) with four TextViews
 * that all hold the same long string, at an exact width of 300 and an UNSPECIFIED height. The
 * expected height is twice the height of a lone TextView measured exactly 150 wide, which is half
 * of 300. So the manager has to measure each item at column width, and do it before any layout
 * pass has given it a size. NATIVE graphics mode measures real text, so wrapping at 150 px really
 * changes the item height.
 */
package com.drarezo.session.widget.pagerManager;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The pager grid: a wrap_content grid is as tall as its rows of items, each measured as wide as
 * its column.
 */
@RunWith(RobolectricTestRunner.class)
public class PagerGridLayoutManagerTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wrapContentGridTakesItsHeightFromItemsAsWideAsAColumn() {
        String words = "a name long enough to wrap onto a second line in a narrow cell";
        RecyclerView grid = new RecyclerView(RuntimeEnvironment.getApplication());
        grid.setLayoutManager(new PagerGridLayoutManager(2, 2, PagerGridLayoutManager.HORIZONTAL));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView text = new TextView(parent.getContext());
                // MATCH_PARENT width leaves each cell's width to the spec the layout manager
                // passes, while WRAP_CONTENT height lets the wrapped text decide the row height.
                text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(text) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(words);
            }

            @Override
            public int getItemCount() {
                // Four items fill a single two-by-two page, so the grid holds two rows.
                return 4;
            }
        });
        TextView item = new TextView(RuntimeEnvironment.getApplication());
        item.setText(words);
        // The reference view is 150 px exactly wide, one of two columns in 300 px, with unbounded
        // height; its measured height is one row's expected height.
        item.measure(View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);

        // the first pass: the grid has not been laid out, so its manager's own size is still 0
        grid.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        // Expected height is two rows times one item's height. For example, if the text wraps to
        // two lines that measure 80 px, the grid must measure 160 px.
        assertEquals(2 * item.getMeasuredHeight(), grid.getMeasuredHeight());
    }
}
