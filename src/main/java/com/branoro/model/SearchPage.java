package com.branoro.model;

import android.database.Cursor;

import java.util.List;

/**
 * One page of a search. offset is the page to ask for next (0 when there is none); a local
 * search hands its rows as a cursor instead of a list.
 */
public class SearchPage<T> {
    private List<T> list;
    private int offset;
    private int total;
    private transient Cursor cursor;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public Cursor getCursor() {
        return cursor;
    }

    public void setCursor(Cursor cursor) {
        this.cursor = cursor;
    }
}
