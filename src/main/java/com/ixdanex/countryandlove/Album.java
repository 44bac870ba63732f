/*
 * Holds an ordered song list and a cursor into it. The cursor moves with wraparound and skips
 * unchecked songs when the activity's playCheckedOnly mode is on.
 */
package com.ixdanex.countryandlove;

import java.util.Vector;

public class Album {
	public Vector<Song> songs = new Vector<Song>(100);
	public int currentIndex;
	public String name;
	
	public int countSelected() {
		int count = 0;
		for (int i=0; i<songs.size(); ++i) {
			Song song = songs.elementAt(i);
			if (song.selected) {
				count++;
			}
		}
		return count;
	}
	
	/**
	 * Returns null first when checked-only mode has no checked songs, since the loop below can
	 * only exit on a checked song. For example, with 3 songs and the cursor at 2, moving forward
	 * wraps to 0.
	 */
	public Song nextSong(boolean forward) {
		if (MainActivity.getInstance().playCheckedOnly) {
			if (countSelected() == 0) {
				return null;
			}
		}
		for (;;) {
			if (forward) {
				currentIndex++;
				if (currentIndex >= songs.size()) {
					currentIndex = 0;
				}
			} else {
				currentIndex--;
				if (currentIndex < 0) {
					currentIndex = songs.size()-1;
				}
			}

			Song song = songs.elementAt(currentIndex);
			if (MainActivity.getInstance().playCheckedOnly) {
				if (song.selected) {
					return song;
				}
			} else {
				return song;
			}
		}
	}
	
	public void selectSong(Song song) {
		int n = songs.indexOf(song);
		if (n != -1) {
			currentIndex = n;
		}
	}
	
	public Song currentSong() {
		Song song;
		// An out-of-range cursor is reset to 0 and the first song is returned; on an empty list
		// firstElement throws NoSuchElementException.
		if (currentIndex < 0 || currentIndex >= songs.size()) {
			currentIndex = 0;
			song = songs.firstElement();
		} else {
			song = songs.elementAt(currentIndex);
		}
		return song;
	}
}
