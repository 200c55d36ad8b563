/*
 * Shows every module that is flagged to show a card as a checkable list and writes the choices
 * back. onCreate loads the modules on an IO thread and fills mCards on the main thread. Each
 * checkbox writes straight into its ModuleInfo, so there is no separate selection state. save
 * copies the list and updates every row in the module database in the background. It then posts
 * RefreshModuleEvent so that module lists reload, and closes the page.
 */
package com.drarezo.app.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.log.MLog;
import com.branoro.activity.McBaseActivity;
import com.branoro.map.en.R;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.event.MdEvent;
import com.branoro.map.sdk.model.ModuleInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Chooses which cards the workplace shows: every module that offers a card, checked when it is
 * a favourite card. Saving stores the choices in the module database and reloads the workplace.
 */
public class CardEditActivity extends McBaseActivity {

    /**
     * Filled only after the load finishes; the adapter and save both read it, so a save before
     * then stores nothing and just closes.
     */
    private final List<ModuleInfo> mCards = new ArrayList<>();
    private CardAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_app_activity_card_edit);
        RecyclerView recyclerView = findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CardAdapter();
        recyclerView.setAdapter(mAdapter);
        findViewById(R.id.save_btn).setOnClickListener(v -> save());
        // bindToLifecycle drops the result if the page is gone before the query ends.
        Observable.fromCallable(() -> {
            List<ModuleInfo> cards = new ArrayList<>();
            for (ModuleInfo module : ModuleDao.getInstance(this).queryAll()) {
                if (module.isShowCard()) {
                    cards.add(module);
                }
            }
            // Sorts by card sequence in descending order, so sequences 1, 3, 2 come out as 3, 2,
            // 1.
            Collections.sort(cards, (a, b) -> b.getCardSeq() - a.getCardSeq());
            return cards;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(cards -> {
                    // The list is replaced as a whole and then redrawn once.
                    mCards.clear();
                    mCards.addAll(cards);
                    mAdapter.notifyDataSetChanged();
                }, MLog::e);
    }

    @Override
    public int getActionBarTitle() {
        return R.string.p_app_card_edit;
    }

    private void save() {
        // A snapshot, so the background loop iterates a list that the UI thread won't change; its
        // ModuleInfo objects are the same ones the checkboxes edited.
        List<ModuleInfo> cards = new ArrayList<>(mCards);
        Observable.fromCallable(() -> {
            ModuleDao dao = ModuleDao.getInstance(this);
            for (ModuleInfo card : cards) {
                // Every card is written, whether it changed or not.
                dao.getDao().update(card);
            }
            return cards.size();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> {
                    // Other lists reload only after all updates succeed; on failure the error is
                    // logged and the page stays open.
                    EventBus.getDefault().post(new MdEvent.RefreshModuleEvent());
                    finish();
                }, MLog::e);
    }

    private class CardAdapter extends RecyclerView.Adapter<CardHolder> {

        @NonNull
        @Override
        public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_card_edit_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CardHolder holder, int position) {
            ModuleInfo card = mCards.get(position);
            holder.name.setText(card.getName());
            // Clearing the listener first stops setChecked on a recycled holder from writing into
            // the card it showed before.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(card.isFavCard());
            holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> card.setFavCard(isChecked));
            // Toggling fires the listener, so a tap on the row also changes the card's flag.
            holder.itemView.setOnClickListener(v -> holder.checkBox.toggle());
        }

        @Override
        public int getItemCount() {
            return mCards.size();
        }
    }

    private static class CardHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final CheckBox checkBox;

        CardHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.app_name);
            checkBox = itemView.findViewById(R.id.check_box);
        }
    }
}
