/*
 * Loads the album catalogue at construction. It reads the bundled albums.d resource, XORs it with
 * a repeating key and parses the text as an XML property list. Each album's song strings become
 * Song objects, sorted and numbered by title. currentAlbumIndex then tracks the chosen album. Any
 * failure while parsing is printed and keeps the albums added so far.
 */
package com.ixdanex.countryandlove;

import java.util.Vector;

import com.longevitysoft.android.xml.plist.domain.Array;
import com.longevitysoft.android.xml.plist.domain.Dict;
import com.longevitysoft.android.xml.plist.PListXMLParser;
import com.longevitysoft.android.xml.plist.PListXMLHandler;
import e.ByteReader;
import util.ResourceLoader;

public class AlbumList {
	public Vector<Album> albums;
	int currentAlbumIndex;
	
	public AlbumList() {
		albums = new Vector<Album>();
		loadAlbums();
		currentAlbumIndex = 0;
	}
	
	public Album currentAlbum() {
		if (albums.size() == 0) {
			return null;
		}
		if (currentAlbumIndex < 0 || currentAlbumIndex >= albums.size()) {
			return albums.firstElement();
		} else {
			return albums.elementAt(currentAlbumIndex);
		}
	}
	
	public Album findAlbum(String name)
	{
		for (int i=0; i<albums.size(); ++i) {
			Album album = albums.elementAt(i);
			if (album.name.equals(name)) {
				return album;
			}
		}
		return null;
	}
	
	public void setAlbumIndex(int n)
	{
		currentAlbumIndex = n;
	}
	
	public void setCurrentAlbum(Album album)
	{
		currentAlbumIndex = albums.indexOf(album);
	}
	
	/**
	 * Applies the key cyclically: k is set to -1 after the last key byte, so ++k restarts it at 0.
	 * XOR is its own inverse, so the same call both encodes and decodes.
	 */
	void xorWithKey(byte[] data, int start, int len) {
		byte[] key = "alltime100".getBytes();
		for (int i=start, k=0; i<start+len; ++i, ++k) {
			data[i] ^= key[k];
			if (k == key.length-1) {
				k = -1;
			}
		}
	}
	
	/**
	 * Splits on '#': the part before is the name, a second part shorter than 20 characters rejects
	 * the song with null, and an optional third part becomes the fallback. The name splits into
	 * title and artist only with exactly one '-', e.g. "A - B" gives title A and artist B, while
	 * "A - B - C" stays whole.
	 */
	Song parseSong(String str) {
		Song song = new Song();
		boolean ok = true;
		String fullName = null;
		String[] segs = str.split("[#]");
		if (segs.length >= 2) {
			fullName = segs[0];
			if (segs[1].length() < 20) {
				ok = false;
			}
			song.primaryUrl = "http://127.0.0.1:1234?q="+segs[1].trim();
			if (segs.length > 2) {
				song.fallbackUrl = "http://127.0.0.1:1234?q="+segs[2].trim();
			}
		} else {
			fullName = str;
		}
		if (!ok) {
			return null;
		}
		segs = fullName.split("[-]");
		if (segs.length == 2) {
			song.title = segs[0].trim();
			song.artist = segs[1].trim();
		}
		else {
			song.title = fullName;
			song.artist = "";
		}
		return song;
	}
	
	void loadAlbums() {
		String text = readAlbumsData();
		try {
			PListXMLParser parser = new PListXMLParser();
			PListXMLHandler handler = new PListXMLHandler();
			parser.setHandler(handler);
			parser.parse(text);

			Dict root = (Dict)handler.getPlist().getRootElement();
			Array albums = (Array)root.getConfigurationObject("albums");

			for (int i=0, count = albums.size(); i<count; ++i) {
				Dict dict = (Dict)albums.get(i);
				String title = PlistUtil.getString(dict, "title");
				Array songs = (Array)dict.getConfigurationObject("songs");
				int numSongs = songs.size();
				
				Album album = new Album();
				album.name = title;
				this.albums.add(album);
				
				Vector<Song> temp = album.songs;
				for (int k=0; k<numSongs; ++k) {
					// Entries are read last to first, so among equal titles the selection sort,
					// which keeps the earliest minimum, takes the later plist entry first.
					com.longevitysoft.android.xml.plist.domain.String entry = (com.longevitysoft.android.xml.plist.domain.String)songs.get(numSongs - k - 1);
					String str = entry.getValue();
					Song song = parseSong(str);
					if (song == null)
						continue;
					song.sortKey = song.title;
					temp.add(song);
				}
				// Selection sort by title, numbering the songs in sorted order.
				Vector<Song> temp2 = new Vector<Song>();
				while (temp.size() > 0) {
					Song song = temp.firstElement();
					for (int i2=1; i2<temp.size(); ++i2) {
						Song song2 = temp.elementAt(i2);
						if (song.sortKey.compareTo(song2.sortKey) > 0) {
							song = song2;
						}
					}
					// Prefixes the 1-based sorted position, so the third-smallest title becomes
					// "3. " plus the title; sortKey keeps the bare title.
					song.title = (temp2.size() + 1) + ". " + song.sortKey;
					temp2.add(song);
					temp.remove(song);
				}
				album.songs.addAll(temp2);
			}
		} catch (Throwable tw) {
			tw.printStackTrace();
		}
	}

	String readAlbumsData() {
		ByteReader reader = ResourceLoader.load("albums.d");
		xorWithKey(reader.getData(), 0, reader.remaining());
		String str = null;
		try {
			str = new String(reader.getData(), 0, reader.remaining(), "utf-8");
		} catch (Throwable tw) {
			tw.printStackTrace();
		}
		return str;
	}
}
