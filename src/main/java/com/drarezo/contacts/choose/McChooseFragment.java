package com.drarezo.contacts.choose;

import android.view.View;

import com.branoro.fragment.McLazyFragment;
import com.drarezo.contacts.choose.item.SelectedItem;

/**
 * A screen of the chooser (organization, groups, special contacts, group members). It finds the
 * chooser in its activity; outside a chooser env() is null.
 */
public abstract class McChooseFragment extends McLazyFragment {
    protected View fragmentView;

    public ChooseEnv env() {
        return getActivity() instanceof ChooseEnv ? (ChooseEnv) getActivity() : null;
    }

    /**
     * The selection changed as a whole: redraw every row.
     */
    public abstract void notifyDataSetChanged();

    /**
     * One item was selected or unselected.
     */
    public abstract void notifyItemChange(SelectedItem item);

    public abstract void setMultiMode(boolean multiMode);

    /**
     * True when the screen handled the back key itself.
     */
    public boolean onBackPressed() {
        return false;
    }
}
