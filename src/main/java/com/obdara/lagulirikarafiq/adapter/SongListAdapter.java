package com.obdara.lagulirikarafiq.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obdara.lagulirikarafiq.model.Song;

import java.util.ArrayList;

/**
 * One row a song: the row layout is a single TextView that shows the title, and the listener, when
 * given, is set on each row.
 */
public class SongListAdapter extends ArrayAdapter<Song> {
    private final View.OnClickListener listener;

    public SongListAdapter(Activity activity, int resource, ArrayList<Song> songs, View.OnClickListener listener) {
        super(activity, resource, songs);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass inflates or reuses the row; the cast holds only while the row layout's
        // root is a TextView.
        TextView row = (TextView) super.getView(position, convertView, parent);
        // The title is set directly, so the row text does not depend on Song's toString.
        row.setText(getItem(position).getTitle());
        // Set on every bind, so a reused row never keeps an older listener; null clears it.
        row.setOnClickListener(listener);
        return row;
    }
}
