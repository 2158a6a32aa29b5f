/*
 * Shows a list of ListTextValue entries in a RecyclerView, one inflated cell per entry with its
 * text in a TextView, and reports taps on that text to the listener given at construction.
 * updateList swaps in a new list and redraws every row.
 */
package com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldelia.mfcformbuilder.R;
import com.daldelia.mfcformbuilder.component_dialog_fragments.dialog_list_fragment.model.ListTextValue;

import java.util.List;

public class DialogListScreenAdapter extends RecyclerView.Adapter<DialogListScreenAdapter.ItemViewHolder> {


    /**
     * Kept as given; updateList replaces it, and getItemCount and getItem read from it.
     */
    private List<ListTextValue> mDataList;
    private LayoutInflater inflater;
    private OnItemTapListener onItemTapListener;

    public DialogListScreenAdapter(Context context, List<ListTextValue> data, OnItemTapListener onItemTapListener) {
        this.mDataList = data;
        this.inflater = LayoutInflater.from(context);
        this.onItemTapListener = onItemTapListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.dialog_list_screen_cell, parent, false);
        return new ItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(DialogListScreenAdapter.ItemViewHolder holder, int position) {
        String animal = mDataList.get(position).getText();
        holder.dataTextView.setText(animal);

        // The listener gets the position captured when this row was bound, and the tapped view is
        // the TextView, not the whole row.
        holder.dataTextView.setOnClickListener(view -> onItemTapListener.OnItemTapped(view, position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    public void updateList(List<ListTextValue> data) {
        mDataList = data;
        // Redraws all rows, since no finer change notice is given.
        notifyDataSetChanged();
    }


    /**
     * Returns the text at position, or null when no list is set.
     */
    public String getItem(int position) {
        if (mDataList != null) {
            return mDataList.get(position).getText();
        }
        return null;
    }

    public interface OnItemTapListener {
        void OnItemTapped(View view, int position);
    }


    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView dataTextView;

        ItemViewHolder(View itemView) {
            super(itemView);
            // Looks up the cell's text view once per holder, so binding does not search the layout
            // again.
            dataTextView = itemView.findViewById(R.id.textView);
        }
    }
}
