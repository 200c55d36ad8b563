/*
 * Adapts Wi-Fi scan results for an Android list widget. It keeps only access points whose
 * lowercased SSID contains a fixed substring, and shows each kept network's SSID in one row.
 * setData rebuilds the filtered list, and getView inflates rows and reuses them through a holder
 * stored in the view tag.
 */
package com.branoro.other.sncode.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branoro.map.en.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WifiapAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Filtered results in scan order, emptied and refilled by each setData call.
     */
    private List<ScanResult> mDatas = new ArrayList<>();

    /**
     * datas must be non-null. The list widget sees the new contents only after
     * notifyDataSetChanged is called, and this method does not call it.
     */
    public void setData(List<ScanResult> datas) {
        mDatas.clear();
        for (int i = 0; i < datas.size(); i++) {
            ScanResult item = datas.get(i);
            // Locale.ROOT keeps lowercasing independent of the device language, so the same SSID
            // matches the same way on every device.
            if (item.SSID.toLowerCase(Locale.ROOT).contains("midea")) {
                mDatas.add(item);
            }
        }
    }

    public WifiapAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public ScanResult getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.view_wifi_item, parent, false);
            holder.ssid = (TextView) convertView.findViewById(R.id.ssid);
            // The holder stored as the tag lets a recycled row skip findViewById on later getView
            // calls.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ScanResult item = getItem(position);
        holder.ssid.setText(item.SSID);
        return convertView;
    }

    private class ViewHolder {
        TextView ssid;
    }
}
