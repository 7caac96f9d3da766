/*
 * Backs a spinner-style list whose item 0 is a hint. setHintText inserts the hint text at index 0,
 * shifting the other items down by one. The collapsed view shows the hint greyed, with empty text.
 * In the drop-down, row 0 is shrunk to zero height. isEnabled and areAllItemsEnabled together make
 * row 0 unselectable.
 */
package com.welsavel.sdk.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implementation of a string hint adapter,
 * which provides the first option in the drop
 * down list as an actual hint instead of a regular
 * list option.
 */
public class HintAdapter extends ArrayAdapter<String> {

    private static class ViewHolder {
        public TextView textView;
    }

    private Context context;
    private String hintText = "";

    public HintAdapter(Context context, int resource) {
        super(context, resource);
        this.context = context;
    }

    public void setHintText(int resId) {
        setHintText(getContext().getString(resId));
    }

    public void setHintText(String text) {
        // Each call inserts another item at index 0.
        this.hintText = text;
        insert(text, 0);
    }

    public HintAdapter(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
        this.context = context;
    }

    public HintAdapter(Context context, int resource, String[] objects) {
        super(context, resource, new ArrayList<String>(Arrays.asList(objects)));
        this.context = context;
    }

    public HintAdapter(Context context, int resource, int textViewResourceId, String[] objects) {
        super(context, resource, textViewResourceId, new ArrayList<String>(Arrays.asList(objects)));
        this.context = context;
    }

    public HintAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
        this.context = context;
    }

    public HintAdapter(Context context, int resource, int textViewResourceId, List<String> objects) {
        super(context, resource, textViewResourceId, objects);
        this.context = context;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes list views ask isEnabled for each position.
        return false;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View rowView = convertView;

        if(rowView == null) {
            rowView = super.getDropDownView(position, convertView, parent);
            viewHolder = new ViewHolder();
            // The cast requires the row layout's root view to be a TextView.
            viewHolder.textView = (TextView)rowView;
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)rowView.getTag();
        }

        if(position == 0) {
            // Zero maximum height hides the hint row in the drop-down. A recycled row can come
            // back to position 0, so the height is set again each time.
            viewHolder.textView.setMaxHeight(0);
            viewHolder.textView.setText(hintText);
            viewHolder.textView.setEnabled(false);
        } else {
            // A recycled row may previously have been the collapsed hint row, so its height limit
            // is lifted again here.
            viewHolder.textView.setMaxHeight(9999);
            viewHolder.textView.setText(getItem(position));
            viewHolder.textView.setEnabled(true);
        }

        return rowView;
    }

    public String getHintText() {
        return hintText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = super.getView(position, convertView, parent);

        // Clearing the text makes the TextView show hintText in its hint style.
        if(position == 0) {
            ((TextView)rowView.findViewById(android.R.id.text1)).setText("");
            ((TextView)rowView.findViewById(android.R.id.text1)).setHint(hintText);
        }

        return rowView;
    }

    @Override
    public boolean isEnabled(int position) {
        return position != 0;
    }
}
