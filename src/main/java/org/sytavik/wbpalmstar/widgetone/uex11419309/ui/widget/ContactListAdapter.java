/*
 * ArrayAdapter whose rows all use one layout resource. getView inflates that layout only when no
 * recycled row is given, and it hands every row to the subclass's populateDataForRow to fill in.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Contact-style list: each row is the given layout, filled in by populateDataForRow.
 */
public abstract class ContactListAdapter extends ArrayAdapter<ContactItemInterface> {
    /**
     * Kept because getView inflates the layout itself instead of relying on ArrayAdapter's own row
     * creation.
     */
    private final int resource;

    public ContactListAdapter(Context context, int resource, List<ContactItemInterface> items) {
        super(context, resource, items);
        this.resource = resource;
    }

    public abstract void populateDataForRow(View parentView, ContactItemInterface item, int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows still hold the previous item's content, so populateDataForRow must set
        // every view it uses.
        if (convertView == null) {
            convertView = View.inflate(getContext(), resource, null);
        }
        populateDataForRow(convertView, getItem(position), position);
        return convertView;
    }
}
