/*
 * Placeholder card that inflates a fixed empty layout and reports it rendered at once, with no
 * loading step.
 */
package com.drarezo.app.card;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.branoro.commonui.util.ScreenUtil;
import com.branoro.map.en.R;
import com.branoro.map.sdk.model.ModuleInfo;

public class WPlaceEmptyCard extends WPlaceCardView {


    public WPlaceEmptyCard(CardViewManager manager, ModuleInfo cardData, CardViewRenderCallBack callBack) {
        super(manager, cardData, callBack);
    }


    @Override
    public void onViewCreated() {
        // The guard makes repeat calls no-ops, so the layout is inflated and success reported only
        // once per card.
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.p_card_edit_empty, null);
            // Full display width by 260 dp, converted to pixels for this screen.
            contentView.setLayoutParams(new FrameLayout.LayoutParams(ScreenUtil.getDisplayWidth(manager.getContext()), ScreenUtil.dip2px(manager.getContext(), 260)));
            cardViewCallBack.onRenderSuccess(this);
        }
    }

    @Override
    public View getView() {
        return contentView;
    }

    @Override
    public String name() {
        return cardData.getName();
    }

}
