/*
 * Handles a pick from the album popup menu by matching the item title to album names. Only a
 * different album switches the playlist and the title, releases the player and saves state.
 */
package com.ixdanex.countryandlove;

import android.view.MenuItem;
import android.widget.PopupMenu;

class AlbumMenuListener implements PopupMenu.OnMenuItemClickListener {

	final MainActivity activity;
	
	AlbumMenuListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	 public boolean onMenuItemClick(MenuItem item) {
		for (int i=0; i<activity.playlists.albums.size(); ++i) {
			Album album = activity.playlists.albums.elementAt(i);
			if (item.getTitle().equals(album.name)) {
				if (album != activity.getCurrentAlbum()) {
					activity.playlists.setAlbumIndex(i);
					activity.playList.setAlbum(album);
					activity.setAlbumTitle(album.name);
					activity.playerUI.release();
					activity.saveState();
				}
			}
		}
		return true;
	}
}
