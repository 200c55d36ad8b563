package com.drarezo.contacts.choose;

import android.content.Intent;
import android.widget.CompoundButton;

import com.drarezo.base.BaseActivity;
import com.drarezo.contacts.choose.handler.SelectHandler;
import com.drarezo.contacts.choose.item.SelectedItem;

import java.util.Set;

/**
 * What the chooser's screens and handlers see of the chooser: the selection, its limits and
 * mode, the handler of the current action, and the hosting activity.
 */
public interface ChooseEnv {

    Set<SelectedItem> getSelectedItemSet();

    /**
     * The items selected when the chooser opened; null when none were given.
     */
    Set<SelectedItem> getOriginalSelectedItemSet();

    boolean isMultiple();

    /**
     * Switches the chooser to multiple selection.
     */
    void forceMultiple();

    /**
     * Whether the item may be checked or unchecked now (limits, own entry, fixed original items,
     * the handler's own rule); tells the user why not.
     */
    boolean checkSelected(SelectedItem item);

    /**
     * Ticks the checkbox when the item is selected; disables it for the user's own entry when the
     * user may not choose himself, and for original items that may not be removed.
     */
    void setCheckBoxCanChooseOwn(CompoundButton checkbox, SelectedItem item);

    void addSelected(SelectedItem item);

    void removeSelected(SelectedItem item);

    void clearSelected();

    /**
     * Ends a single selection with the item.
     */
    void setResult(SelectedItem item);

    /**
     * Shows the list of the selected items.
     */
    void showSelected();

    SelectHandler getSelectHandler();

    Intent getIntent();

    BaseActivity<?> context();

    boolean canRemoveOrigin();

    int minSelectedCount();

    int maxSelectedCount();

    boolean supportFileTransfer();

    int getActionType();

    boolean canChooseOwn();
}
