/*
 * Backs a list view with a list owned by the caller. Count and item lookups read that list
 * directly, and each row uses the platform one-line layout, whose text view is filled by the
 * subclass's drawText.
 */
package com.daldelia.mfcformbuilder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * List adapter with one text row per item; subclasses say what text an item shows.
 */
public abstract class GenericAdapter<T> extends BaseAdapter {

    private final Context context;
    private final List<T> objects;

    public GenericAdapter(Context context, List<T> objects) {
        this.context = context;
        this.objects = objects;
    }

    public abstract void drawText(TextView item, T element);

    @Override
    public int getCount() {
        // A null list shows as empty, so the list view asks for no rows.
        return objects == null ? 0 : objects.size();
    }

    @Override
    public T getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are, so drawText must set every text it relies on or
        // the previous item's text stays.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        drawText((TextView) view.findViewById(android.R.id.text1), getItem(position));
        return view;
    }
}
