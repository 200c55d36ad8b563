/*
 * Builds a dialog fragment that sits at the bottom of the window. The Builder copies its settings
 * into a new ActionSheet and pairs each title with the drawable at the same index. show() adds the
 * sheet through the FragmentManager kept from the Builder. onCreateDialog stacks one button per
 * item, then a cancel button, in a vertical LinearLayout. An item click clears isCancel before
 * dismissing, so the onDismiss that follows reports false; every other way of closing leaves it
 * true.
 */
package com.branoro.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet at the bottom of the screen with one button per item and a cancel button. The listener
 * hears which item was picked, and whether the sheet closed by cancel.
 */
public class ActionSheet extends DialogFragment {

    /**
     * Fragment tag that show() passes to the FragmentManager.
     */
    private static final String TAG = ActionSheet.class.getSimpleName();

    public interface ActionSheetListener {
        void onOtherButtonClick(ActionSheet actionSheet, int index, ActionItem item);

        void onDismiss(ActionSheet actionSheet, boolean isCancel);
    }

    /**
     * One button of the sheet: its title and, when given, its icon.
     */
    public static class ActionItem {
        public final String title;
        public final int drawable;

        ActionItem(String title, int drawable) {
            this.title = title;
            this.drawable = drawable;
        }
    }

    private FragmentManager fragmentManager;
    private final List<ActionItem> items = new ArrayList<>();
    private int cancelButtonTitle;
    private boolean cancelableOnTouchOutside;
    private ActionSheetListener listener;
    /**
     * Starts true, so every close except an item click reports a cancel; only an item click sets
     * it to false, and nothing sets it back.
     */
    private boolean isCancel = true;

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            final ActionItem item = items.get(i);
            TextView button = button(context, item.title);
            // A drawable of 0 means no icon, which is what build() stores for titles that have no
            // matching drawable.
            if (item.drawable != 0) {
                button.setCompoundDrawablesWithIntrinsicBounds(item.drawable, 0, 0, 0);
            }
            // isCancel must be cleared before dismiss(), because dismissing leads to onDismiss,
            // which reads it. The index is the title's position in setOtherButtonTitles.
            button.setOnClickListener(v -> {
                isCancel = false;
                if (listener != null) {
                    listener.onOtherButtonClick(this, index, item);
                }
                dismiss();
            });
            layout.addView(button);
        }
        // A cancelButtonTitle of 0 means none was set, so the platform's cancel text is used; any
        // other value is read as a string resource id.
        TextView cancel = button(context, cancelButtonTitle == 0 ? context.getString(android.R.string.cancel) : context.getString(cancelButtonTitle));
        // This button only dismisses: onOtherButtonClick is not called, and isCancel stays true
        // for onDismiss.
        cancel.setOnClickListener(v -> dismiss());
        layout.addView(cancel);

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
        // getWindow() may return null, so it is checked. Bottom gravity with full width and
        // wrapped height pins the sheet to the bottom edge.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private static TextView button(Context context, String title) {
        TextView button = new TextView(context);
        // 14 dp converted to pixels, e.g. 28 px at a density of 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        button.setPadding(padding, padding, padding, padding);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        button.setText(title);
        return button;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs on every way the dialog closes, so this is the one place the listener hears the
        // close and the isCancel flag.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss(this, isCancel);
        }
    }

    /**
     * Relies on fragmentManager, which only Builder.build() sets.
     */
    public void show() {
        show(fragmentManager, TAG);
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        private String[] titles = new String[0];
        private List<Integer> drawables;
        private int cancelButtonTitle;
        private boolean cancelableOnTouchOutside;
        private ActionSheetListener listener;

        Builder(Context context, FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setCancelButtonTitle(int title) {
            this.cancelButtonTitle = title;
            return this;
        }

        /**
         * The order of the titles gives the button order and the index passed to the listener.
         */
        public Builder setOtherButtonTitles(String... titles) {
            this.titles = titles;
            return this;
        }

        /**
         * Icons of the buttons, in the order of the titles.
         */
        public Builder setOtherButtonDrawables(List<Integer> drawables) {
            // A null list, or one shorter than the titles, leaves the remaining buttons without an
            // icon.
            this.drawables = drawables;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            this.cancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            this.listener = listener;
            return this;
        }

        public ActionSheet build() {
            ActionSheet sheet = new ActionSheet();
            sheet.fragmentManager = fragmentManager;
            for (int i = 0; i < titles.length; i++) {
                // Example: with three titles and drawables [a], the items get a, 0 and 0.
                int drawable = drawables != null && i < drawables.size() ? drawables.get(i) : 0;
                sheet.items.add(new ActionItem(titles[i], drawable));
            }
            sheet.cancelButtonTitle = cancelButtonTitle;
            sheet.cancelableOnTouchOutside = cancelableOnTouchOutside;
            sheet.listener = listener;
            return sheet;
        }
    }
}
