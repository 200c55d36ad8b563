/*
 * Shows a bottom sheet for choosing English, Chinese or Japanese. A tap on a language row compares
 * the row's tag with the current app language code, and calls the listener only when they differ.
 * The listener gets the new code, a language code string and the row text. Every tap, cancel
 * included, then dismisses the sheet.
 */
package com.drarezo.start.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.drarezo.util.LocaleHelper;
import com.branoro.map.en.R;

import java.util.Locale;

public class LanguageFragment extends AppCompatDialogFragment implements View.OnClickListener {
    private LanguageListener listener;

    /**
     * Refreshed from the locale on each check and overwritten with the chosen tag when it changes.
     */
    public int mLanguage = 0;

    public static LanguageFragment newInstance() {
        return new LanguageFragment();
    }

    public LanguageFragment listener(LanguageListener listener) {
        this.listener = listener;
        return this;
    }

    public void show(FragmentActivity activity) {
        show(activity.getSupportFragmentManager(), LanguageFragment.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Built by hand so the rows can be wired in initView before the dialog is returned.
        BottomSheetDialog dialog = new BottomSheetDialog(getContext(), getTheme());
        View view = View.inflate(getContext(), R.layout.fragment_language, null);
        dialog.setContentView(view);
        initView(view);
        return dialog;
    }


    @Override
    public void onClick(View v) {
        initOnClick(v ,listener);
        dismiss();
    }

    private void initView(View view) {
        view.findViewById(R.id.language_en).setOnClickListener(this);
        view.findViewById(R.id.language_cn).setOnClickListener(this);
        view.findViewById(R.id.language_jp).setOnClickListener(this);
        view.findViewById(R.id.language_cancel).setOnClickListener(this);
    }

    private void initOnClick(View view, LanguageListener listener) {
        TextView tv = (TextView) view;
        // language_cancel matches no case, so tapping it only dismisses.
        switch (view.getId()) {
            case R.id.language_cn:
                if (listener != null && checkLanguageValueChange(view.getTag())) {
                    // checkLanguageValueChange runs first in the condition and has already set
                    // mLanguage to the row's tag, so the listener gets the new code.
                    listener.change(mLanguage ,"zh", tv.getText());
                }
                break;
            case R.id.language_en:
                if (listener != null && checkLanguageValueChange(view.getTag())) {
                    listener.change(mLanguage ,"en", tv.getText());
                }
                break;
            case R.id.language_jp:
                if (listener != null && checkLanguageValueChange(view.getTag())) {
                    listener.change(mLanguage ,"ja", tv.getText());
                }
                break;
        }
        dismiss();
    }


    public boolean checkLanguageValueChange(Object tag) {
        // Re-reads the locale first, so the comparison uses the live language and not an earlier
        // choice.
        getLanguage();
        // The tag must parse as an integer, or Integer.valueOf throws NumberFormatException; a
        // null tag or the current language returns false. Example: with the app in Japanese (2), a
        // tap on tag 0 sets mLanguage to 0 and returns true.
        if (tag != null && Integer.valueOf(tag.toString()) != mLanguage) {
            mLanguage = Integer.valueOf(tag.toString());
            return true;
        }
        return false;
    }

    private void getLanguage() {
        //获取当前用户使用的语言
        // 0 = English, 1 = Simplified Chinese, 2 = Japanese
        String language = LocaleHelper.getLanguage(getContext());
        // Compares with the language codes of the Locale constants, so any other value, null
        // included, counts as 0.
        if (TextUtils.equals(Locale.SIMPLIFIED_CHINESE.getLanguage(), language)) {
            mLanguage = 1;
        } else if (TextUtils.equals(Locale.JAPAN.getLanguage(), language)) {
            mLanguage = 2;
        } else {
            mLanguage = 0;
        }
    }

    public interface LanguageListener {
        void change(int value, String result, CharSequence charSequence);
    }


}
