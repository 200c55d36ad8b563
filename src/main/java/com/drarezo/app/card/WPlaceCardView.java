/*
 * Base for cards built from one ModuleInfo: id, identifier and sequence are read straight from
 * that data, and subclasses fill contentView and report through the render callback. After
 * onDestroy the manager is gone, so getContext returns null, which subclasses use to drop late
 * work.
 */
package com.drarezo.app.card;

import android.view.View;

import com.branoro.activity.McBaseActivity;
import com.branoro.map.sdk.model.ModuleInfo;

public abstract class WPlaceCardView implements CardView {

    protected ModuleInfo cardData;

    protected CardViewRenderCallBack cardViewCallBack;

    protected View contentView;

    protected boolean isDestroy;

    protected CardViewManager manager;

    public WPlaceCardView(CardViewManager manager, ModuleInfo cardData, CardViewRenderCallBack callBack) {
        this.cardData = cardData;
        this.cardViewCallBack = callBack;
        this.manager = manager;
    }

    @Override
    public View onCreateView(CardController controller) {
        // Returns null until a subclass has filled contentView.
        return contentView;
    }

    @Override
    public void onDestroy() {
        this.manager = null;
        contentView = null;
        isDestroy = true;
    }

    @Override
    public long id() {
        return cardData.getWidgetId();
    }

    @Override
    public String identifier() {
        return cardData.getIdentifier();
    }

    @Override
    public int seq() {
        return cardData.getCardSeq();
    }

    @Override
    public boolean visible() {
        return true;
    }


    public void setCardData(ModuleInfo cardData) {
        this.cardData = cardData;
    }

    public ModuleInfo getCardData() {
        return cardData;
    }


    public View getContentView() {
        return contentView;
    }

    /**
     * Always false in this base class.
     */
    public boolean isDelete() {
        return false;
    }

    /**
     * Null once onDestroy has run or if no manager was given.
     */
    public McBaseActivity getContext() {
        if (manager == null)
            return null;
        return manager.getContext();
    }

}
