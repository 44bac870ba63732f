/*
 * Lists the current album's songs; a tap plays that song through PlayerUI, except every sixth tap,
 * which tries an interstitial ad instead.
 */
package com.ixdanex.countryandlove;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class ViewPlayList extends ListView implements AdapterView.OnItemClickListener{
	Album album;
	

	public ViewPlayList(Context context) {
		super(context);
		initAdapter();
	}

	public ViewPlayList(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAdapter();
	}

	public ViewPlayList(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAdapter();
	}
	void initAdapter()
	{
		
		// Needs playlists built and a current album, because album.songs is read next.
		this.album = MainActivity.getInstance().playlists.currentAlbum();

		SongAdapter adt = new SongAdapter(album.songs);
		setAdapter(adt);
		setOnItemClickListener(this);
	}
	int clickCount = 0;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
	        long id) {
		// Old values 0 to 4 play the song; on the sixth tap the old value is 5, so the ad is
		// tried, the count resets and that tap plays nothing.
		if(clickCount++>4)
		{
			MainActivity.getInstance().showInterstitial(false);
			clickCount = 0;
		}else{
			// The id equals the position, as returned by SongAdapter.getItemId.
			Song s = album.songs.elementAt((int) id);
			MainActivity.getInstance().getPlayerUI().playSong(s);
		}
	}
	
	public void setAlbum(Album a)
	{
		this.album = a;
		SongAdapter adt = (SongAdapter)getAdapter();
		adt.setSongs(album.songs);

		adt.notifyDataSetChanged();

	}

}
