package com.drarezo.matisse.listener;

import com.drarezo.matisse.internal.entity.Item;

import java.util.List;

/** Told the picker's whole selection each time it changes. */
public interface OnSelectedListener {
    void onSelected(List<Item> itemList);
}
