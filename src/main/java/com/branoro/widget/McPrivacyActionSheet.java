/*
 * A bottom sheet that asks the user to agree to the service and privacy policies and can't be
 * swiped, tapped outside or backed away. Its text joins a template and two clickable policy titles
 * that open the matching policy screens. The agree, disagree and close buttons dismiss the sheet
 * and report through the listener the Builder hands over, and show falls back to a state-loss
 * commit when a synchronous show is refused.
 */
package com.branoro.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.branoro.ConnectApplication;
import com.branoro.map.en.R;
import com.branoro.utils.SpannableUtils;

import java.lang.reflect.Field;

public class McPrivacyActionSheet extends BottomSheetDialogFragment {

    /**
     * Used as the fragment tag in both show paths.
     */
    private final String TAG = "McPrivacyActionSheet";
    private TextView mTvProtocol;
    /**
     * Set only by Builder.build.
     */
    private OnBtnClickListener btnListener;
    private View ivClose, btnAgress, btnDisAgress;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        try {
            // Reads the dialog's private behavior field by reflection; if the field is missing or
            // unreadable the exception is printed and the sheet keeps the default drag behavior,
            // but the cancel settings below still apply.
            Field behaviorField = dialog.getClass().getDeclaredField("mBehavior");
            behaviorField.setAccessible(true);
            final BottomSheetBehavior behavior =
                    (BottomSheetBehavior) behaviorField.get(dialog);
            // Any drag start is pushed straight back to expanded, so the user can't drag the sheet
            // down to collapse or hide it.
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {
                }
            });
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both settings are needed: the fragment setting stops back-press dismissal and the dialog
        // setting stops dismissal on outside taps.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mc_privacy_action_sheet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivClose = view.findViewById(R.id.iv_close);
        btnAgress = view.findViewById(R.id.btn_agress);
        btnDisAgress = view.findViewById(R.id.btn_disagress);

        // Each button dismisses first and then calls btnListener. A sheet the system recreates has
        // no listener, since only the builder sets it, so its buttons only dismiss it.
        ivClose.setOnClickListener(v -> {
            dismiss();
            if (btnListener != null) btnListener.onCancel();
        });
        btnAgress.setOnClickListener(v -> {
            dismiss();
            if (btnListener != null) btnListener.onAgress();
        });
        btnDisAgress.setOnClickListener(v -> {
            dismiss();
            if (btnListener != null) btnListener.onDisAgress();
        });

        mTvProtocol = view.findViewById(R.id.tv_privacy);
        initProtocol();
    }

    private void initProtocol() {
        // The template's %s markers mark where the two policy titles go, and each title is first
        // wrapped by privacy_format.
        String alert = getResources().getString(R.string.download_privacy_tips);
        String prefix = getResources().getString(R.string.privacy_format);
        String servicePolicy = String.format(prefix, getResources().getString(R.string.setting_about_service_policy));
        String privacyPolicy = String.format(prefix, getResources().getString(R.string.setting_about_privacy_policy));
        // The split yields the text around the titles, e.g. "A %s B %s C" gives ["A ", " B ", "
        // C"]; a template ending in %s, like "A %s B %s", loses its trailing empty piece and gives
        // only 2, so the text view keeps its layout text.
        String[] pieces = alert.split("%s");
        if (pieces.length >= 3) {
            SpannableUtils.Builder builder = new SpannableUtils.Builder();
            builder.setText(pieces[0]);
            // Each link is colored through onColor and opens its policy with the current activity.
            builder.setText(servicePolicy, SpannableUtils.INSTANCE.styleClick(mTvProtocol, new SpannableUtils.FinalOnClickListener() {
                @Override
                public void onClick() {
                    ConnectApplication.getInstance().openServicePolicy(getActivity());
                }

                @Override
                public int onColor() {
                    return getResources().getColor(com.branoro.wrap.R.color.lm_blue4a);
                }
            }));
            builder.setText(pieces[1]);
            builder.setText(privacyPolicy, SpannableUtils.INSTANCE.styleClick(mTvProtocol, new SpannableUtils.FinalOnClickListener() {
                @Override
                public void onClick() {
                    ConnectApplication.getInstance().openPrivacyPolicy(getActivity());
                }

                @Override
                public int onColor() {
                    return getResources().getColor(com.branoro.wrap.R.color.lm_blue4a);
                }
            }));
            builder.setText(pieces[2]);
            // Applies the assembled spans to the text view; nothing is set when the template has
            // fewer than two markers.
            builder.build(mTvProtocol);
        }
    }

    /**
     * showNow commits at once; when it throws IllegalStateException, the sheet is removed and
     * added again in one transaction so it is never added twice, and the commit allows state loss.
     */
    public void show(FragmentManager fragmentManager) {
        try {
            showNow(fragmentManager, TAG);
        } catch (IllegalStateException e) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.remove(this);
            ft.add(this, TAG);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * onAgress comes from the agree button, onDisAgress from the disagree button and onCancel from
     * the close icon.
     */
    public interface OnBtnClickListener {
        void onAgress();

        void onCancel();

        void onDisAgress();
    }

    /**
     * 构造Builder
     */
    public static final class Builder {

        private OnBtnClickListener onBtnClickListener;

        /**
         * Returns the builder so calls can be chained before build.
         */
        public Builder setOnBtnClickListsner(OnBtnClickListener listener) {
            this.onBtnClickListener = listener;
            return this;
        }

        /**
         * Each call makes a new sheet that shares the current listener.
         */
        public McPrivacyActionSheet build() {
            McPrivacyActionSheet sheet = new McPrivacyActionSheet();
            sheet.btnListener = onBtnClickListener;
            return sheet;
        }
    }
}
