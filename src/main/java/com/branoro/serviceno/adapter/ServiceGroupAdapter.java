/*
 * Backs a sticky-header list of service numbers. setData and removeData change the full list in
 * datas and rebuild the filtered list in shown, and every position the list view passes in indexes
 * shown. openedSid marks the single row whose delete button is visible; a long press sets it, and
 * closeSwipe, a tap or a delete clears it. Rows and headers report taps, deletes and collapse
 * state through ServiceAction.
 */
package com.branoro.serviceno.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.branoro.serviceno.R;
import com.branoro.serviceno.info.ServiceInfo;
import com.branoro.serviceno.util.SNCateHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * The subscribed service numbers, under one header per business type. A long press on a row
 * shows its delete button (closeSwipe hides them all again); filter shows only the rows whose
 * title contains the query.
 */
public class ServiceGroupAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    /**
     * Set by the owner through setAction; while it is null, taps and deletes do nothing and every
     * header shows the expanded arrow.
     */
    public interface ServiceAction {
        void onDel(ServiceInfo info);

        void onClick(ServiceInfo info);

        boolean isHeaderCollapsed(Long headerId);
    }

    private final Vector<ServiceInfo> datas = new Vector<>();
    private final List<ServiceInfo> shown = new ArrayList<>();
    private String query;
    /**
     * -1 means no row is open; comparing by sid keeps the right row open after rows are reused or
     * reordered.
     */
    private int openedSid = -1;
    private ServiceAction action;

    public void setAction(ServiceAction action) {
        this.action = action;
    }

    public ServiceAction getAction() {
        return action;
    }

    /**
     * This is the live Vector; changing it directly does not rebuild shown until the next setData,
     * removeData or filter.
     */
    public Vector<ServiceInfo> getDatas() {
        return datas;
    }

    /**
     * Unlike filter, setData does not call notifyDataSetChanged, so the caller has to.
     */
    public void setData(Collection<ServiceInfo> list) {
        datas.clear();
        datas.addAll(list);
        applyFilter();
    }

    /** Drops the row at position of the full list; a position outside it changes nothing. */
    public void removeData(int position) {
        if (position < 0 || position >= datas.size()) {
            return;
        }
        datas.remove(position);
        applyFilter();
    }

    public void filter(String query) {
        this.query = query;
        applyFilter();
        notifyDataSetChanged();
    }

    public boolean isFilterMode() {
        return !TextUtils.isEmpty(query);
    }

    public void closeSwipe() {
        openedSid = -1;
        notifyDataSetChanged();
    }

    private void applyFilter() {
        shown.clear();
        for (ServiceInfo info : datas) {
            if (!isFilterMode() || (info.getTitle() != null
                    && info.getTitle().toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT)))) {
                shown.add(info);
            }
        }
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public ServiceInfo getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the sid.
        return shown.get(position).getSid();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.sn_item_service, parent, false);
        ServiceInfo info = getItem(position);
        ((TextView) view.findViewById(R.id.name)).setText(info.getTitle());
        Glide.with(view.getContext())
                .load(info.getIcon())
                .apply(new RequestOptions().placeholder(R.drawable.wrap_default_profile_icon))
                .into((ImageView) view.findViewById(R.id.icon));
        View delete = view.findViewById(R.id.btn_delete);
        // Rows are reused, so visibility and listeners are set again on every bind.
        delete.setVisibility(openedSid == info.getSid() ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(v -> {
            closeSwipe();
            if (action != null) {
                action.onDel(info);
            }
        });
        view.setOnClickListener(v -> {
            // While any delete button is open, a tap on a row only closes it and does not open the
            // number.
            if (openedSid != -1) {
                closeSwipe();
            } else if (action != null) {
                action.onClick(info);
            }
        });
        view.setOnLongClickListener(v -> {
            // A long press moves the open delete button to this row, closing any other.
            openedSid = info.getSid();
            notifyDataSetChanged();
            return true;
        });
        return view;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.sn_item_service_header, parent, false);
        long headerId = getHeaderId(position);
        ((TextView) view.findViewById(R.id.title)).setText(SNCateHelper.INSTANCE.getCateName(getItem(position).getBusinessType()));
        boolean collapsed = action != null && action.isHeaderCollapsed(headerId);
        ((ImageView) view.findViewById(R.id.arrow)).setImageResource(collapsed
                ? R.drawable.p_contacts_arrow_open : R.drawable.p_contacts_arrow_collapse);
        return view;
    }

    @Override
    public long getHeaderId(int position) {
        Integer type = getItem(position).getBusinessType();
        // Rows are grouped by business type, and those without one share the header id -1.
        return type == null ? -1 : type;
    }
}
