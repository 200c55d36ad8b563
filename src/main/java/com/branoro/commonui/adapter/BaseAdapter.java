/*
 * RecyclerView adapter base that collects Rx subscriptions in one CompositeDisposable so that the
 * owner can end them all with dispose. Null disposables are ignored; once disposed, the composite
 * disposes any disposable added later right away.
 */
package com.branoro.commonui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Function 适配器, 非inflater的view的操作
 */
public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void addDisposable(Disposable d) {
        if (compositeDisposable != null && d != null) {
            compositeDisposable.add(d);
        }
    }

    public void dispose() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

}
