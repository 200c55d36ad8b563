/*
 * Feeds a RecyclerView inside an McActionSheet with one row per language label from the
 * link_languages string array. The constructor finds the app's current language code in
 * LanguageAspect.languages and remembers its index. A row's click reports the chosen index, code
 * and label to the listener unless that row is the current language, and in every case dismisses
 * the sheet. Labels and codes are matched purely by index, so both arrays must list the languages
 * in the same order.
 */
package com.drarezo.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.aop.LanguageAspect;
import com.drarezo.util.LocaleHelper;
import com.drarezo.widget.dialog.McActionSheet;
import com.branoro.map.en.R;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.List;

/**
 * 语言适配器
 */
public class LanguageAdapter extends RecyclerView.Adapter<McActionSheet.ItemHolder> {
    private List<String> data;
    private McActionSheet manageSheet;
    /**
     * Index of the active language; stays 0 when the saved code is not found in
     * LanguageAspect.languages.
     */
    private int currentLan = 0;
    private Activity context;
    public LanguageAdapter(Activity activity) {
        this.context = activity;
        data = Arrays.asList(activity.getResources().getStringArray(R.array.link_languages));
        String language = LocaleHelper.getLanguage(activity);
        List<String> languageCode = Arrays.asList(LanguageAspect.languages);
        if(languageCode.contains(language)){
            currentLan = languageCode.indexOf(language);
        }
    }

    public void setMcActionSheet(McActionSheet manageSheet) {
        this.manageSheet = manageSheet;
    }

    public void setListener(LanguageListener listener) {
        this.listener = listener;
    }

    private LanguageListener listener;

    @NonNull
    @Override
    public McActionSheet.ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new McActionSheet.ItemHolder(LayoutInflater.from(parent.getContext())
                .inflate(com.branoro.wrap.R.layout.mc_ui_recycler_item_action_sheet_option, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull McActionSheet.ItemHolder holder, final int position) {
        holder.option.setText(data.get(position));
        // Observable.just runs the map step synchronously on subscribe, and doFinally closes the
        // sheet afterwards. Tapping the already-selected language therefore still dismisses the
        // sheet, but without notifying the listener.
        holder.option.setOnClickListener(v -> Observable.just(position)
                .map(index -> {
                    //当前选中语言的click事件不执行任何操作
                    if(currentLan != position){
                        if (listener != null) {
                            listener.change(index, LanguageAspect.languages[index], data.get(index));
                        }
                    }
                    return data.get(index);
                }).doFinally(() -> {
                    if (manageSheet != null) {
                        context.runOnUiThread(() -> manageSheet.dismiss());
                    }
                }).subscribe());
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }


    public interface LanguageListener {
        void change(int position, String data, CharSequence charSequence);
    }
}
