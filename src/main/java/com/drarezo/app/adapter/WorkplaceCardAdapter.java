/*
 * Keeps one card object per module and gives each a RecyclerView row that is only an empty
 * FrameLayout; the card owns its content view, and binding moves that view into the container at
 * the card's position. setData matches the new modules to existing cards by identifier, destroys
 * the leftovers, notifies the RecyclerView and only then calls onViewCreated on new cards. A card
 * that renders later calls onRenderSuccess, which rebinds its row so the view gets attached.
 * Subclasses supply the fragment, the RecyclerView and the CardViewManager context.
 */
package com.drarezo.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branoro.map.sdk.model.ModuleInfo;
import com.drarezo.app.card.CardViewManager;
import com.drarezo.app.card.CardViewRenderCallBack;
import com.drarezo.app.card.WPlaceCardView;
import com.drarezo.app.card.WPlaceAppCard;
import com.drarezo.app.card.WPlaceEmptyCard;
import com.drarezo.app.card.WeexCard;
import com.drarezo.mam.MamSdk;

import java.util.ArrayList;
import java.util.List;

/**
 * The workplace's cards, one row each. The placeholder module com.drarezo.native.empty gets the
 * empty card, com.drarezo.native.app the favourite apps card, every other module a Weex card.
 * A card keeps its view across setData calls for the same identifier; cards whose module is gone are destroyed. A row shows its card's view once the
 * card has rendered.
 */
public abstract class WorkplaceCardAdapter extends RecyclerView.Adapter<WorkplaceCardAdapter.ViewHolder>
        implements CardViewManager, CardViewRenderCallBack {

    private static final String EMPTY_CARD = "com.drarezo.native.empty";

    private final List<WPlaceCardView> mCards = new ArrayList<>();

    public abstract Fragment getFragment();

    public abstract RecyclerView getRecyclerView();

    public void setData(List<ModuleInfo> modules) {
        // Matched cards are removed from this copy, so each old card is reused at most once and a
        // repeated identifier in modules gets a fresh card. Whatever is left afterwards is
        // destroyed.
        List<WPlaceCardView> old = new ArrayList<>(mCards);
        List<WPlaceCardView> created = new ArrayList<>();
        mCards.clear();
        for (ModuleInfo module : modules) {
            WPlaceCardView card = null;
            for (WPlaceCardView o : old) {
                if (o.identifier().equals(module.getIdentifier())) {
                    card = o;
                    break;
                }
            }
            if (card != null) {
                old.remove(card);
                // A reused card only receives the new module; onViewCreated is not called on it
                // again.
                card.setCardData(module);
            } else {
                card = EMPTY_CARD.equals(module.getIdentifier())
                        ? new WPlaceEmptyCard(this, module, this)
                        : MamSdk.IDENTIFIER_NATIVE_APP.equals(module.getIdentifier())
                        ? new WPlaceAppCard(this, module, this)
                        : new WeexCard(this, module, this);
                created.add(card);
            }
            mCards.add(card);
        }
        for (WPlaceCardView gone : old) {
            gone.onDestroy();
        }
        // New cards get onViewCreated only after the rows are notified. Until a card's
        // getContentView returns a view, its row is bound empty.
        notifyDataSetChanged();
        for (WPlaceCardView card : created) {
            card.onViewCreated();
        }
    }

    @Override
    public void onRenderSuccess(WPlaceCardView card) {
        int index = mCards.indexOf(card);
        // Cards no longer in mCards give -1 and are ignored.
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout container = new FrameLayout(parent.getContext());
        // Full width, with the height wrapping the card's view.
        container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(container);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FrameLayout container = (FrameLayout) holder.itemView;
        // Cleared first because a recycled container may still hold another card's view.
        container.removeAllViews();
        View view = mCards.get(position).getContentView();
        if (view != null) {
            // A view can have only one parent, so it is detached from any earlier container before
            // being added. This happens when the card's row is bound into a different holder.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
        }
    }

    @Override
    public int getItemCount() {
        return mCards.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
