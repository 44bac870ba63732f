/*
 * Binds an album's song vector to list rows that show title, artist and a checkbox for the song's
 * selected flag. The vector is held by reference, so setSongs swaps the data and the caller must
 * then call notifyDataSetChanged.
 */
package com.ixdanex.countryandlove;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.Vector;

public class SongAdapter extends BaseAdapter {
	Vector<Song> songs;
	
	public SongAdapter(Vector<Song> albumSongs) {
		this.songs = albumSongs;
	}
	public void setSongs(Vector<Song> albumSongs)
	{
		this.songs = albumSongs;
	}

	@Override
	public int getCount() {
		return songs.size();

	}

	@Override
	public Object getItem(int pos) {
		return songs.elementAt(pos);
	}

	@Override
	public long getItemId(int pos) {
		// The position doubles as the id; ViewPlayList uses it as the index into the vector.
		return pos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Recycled rows are rebound in full below.
		if (convertView == null) {
			LayoutInflater inflater =  MainActivity.getInstance().getLayoutInflater();
			convertView = inflater.inflate(R.layout.row_song, null);
		}
		Song song = (Song) getItem(position);
		TextView tv = convertView.findViewById(R.id.textView_title);
		tv.setText(song.title);
		tv = convertView.findViewById(R.id.textView_artist);
		tv.setText(song.artist);

		CheckBox cb = convertView.findViewById(R.id.checkBox_select);
	    // The tag is set before setChecked, so any listener left from an earlier binding sees this
	    // row's song; a new listener replaces it right after.
	    cb.setTag(song);
	    cb.setChecked(song.selected);
	    cb.setOnCheckedChangeListener(new SongCheckListener(this));
		return convertView;
	}
}
