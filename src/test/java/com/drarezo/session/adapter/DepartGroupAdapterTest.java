/*
 * Feeds DepartGroupAdapter three DepartmentGroup rows and binds each into a fresh holder, checking
 * which button and tip show. Member counts are strings ("12", "3000", "3001"), so the limit sits
 * between 3000 and 3001. The last step rebinds an already used holder, checking that a bind resets
 * visibility instead of keeping the earlier row's.
 */
package com.drarezo.session.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import com.drarezo.im.model.DepartmentGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Department group list: each row offers "view" when the group exists, "create" when not, and a tip past 3000 members. */
@RunWith(RobolectricTestRunner.class)
public class DepartGroupAdapterTest {

    /**
     * Builds a row from the three fields the adapter is checked on: name, member count as text,
     * and whether the group exists.
     */
    private static DepartmentGroup dept(String name, String count, boolean exists) {
        DepartmentGroup d = new DepartmentGroup();
        d.setDeptName(name);
        d.setDeptMemberCount(count);
        d.setExistGroup(exists);
        return d;
    }

    /**
     * Creates a holder under a throwaway FrameLayout with view type 0 and binds it, as a
     * RecyclerView would, without any layout.
     */
    private static DepartGroupAdapter.ViewHolder bind(DepartGroupAdapter adapter, int position) {
        FrameLayout parent = new FrameLayout(ApplicationProvider.getApplicationContext());
        DepartGroupAdapter.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void rowsOfferViewOrCreateAndWarnPastTheLimit() {
        DepartGroupAdapter adapter = new DepartGroupAdapter();
        adapter.setData(Arrays.asList(dept("Sales", "12", true), dept("R&D", "3000", false), dept("Plant", "3001", false)));
        assertEquals(3, adapter.getItemCount());

        DepartGroupAdapter.ViewHolder sales = bind(adapter, 0);
        assertEquals("Sales", sales.getName().getText().toString());
        assertEquals(View.VISIBLE, sales.getBtnView().getVisibility());
        assertEquals(View.GONE, sales.getBtnCreate().getVisibility());
        assertEquals(View.GONE, sales.getTip().getVisibility());

        // 3000 itself is still within the limit.
        DepartGroupAdapter.ViewHolder rd = bind(adapter, 1);
        assertEquals(View.VISIBLE, rd.getBtnCreate().getVisibility());
        assertEquals(View.GONE, rd.getBtnView().getVisibility());
        assertEquals(View.GONE, rd.getTip().getVisibility());

        // 3001 members with no group: the tip shows.
        assertEquals(View.VISIBLE, bind(adapter, 2).getTip().getVisibility());
        // A recycled row rebound past the limit keeps no button of its earlier department.
        adapter.onBindViewHolder(sales, 2);
        // Rebound past the limit, the Sales holder's view button, visible before, must now be
        // hidden, so each bind sets both buttons.
        assertEquals(View.GONE, sales.getBtnView().getVisibility());
        assertEquals(View.GONE, sales.getBtnCreate().getVisibility());
    }
}
