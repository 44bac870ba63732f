/*
 * Robolectric tests covering four areas: switching albums from the more-button popup and the
 * options menu, and the saved state that restores the current album, the per-song check marks and
 * the play-checked-only box on the next launch. They also cover the ByteWriter and ByteReader
 * encoding, and how a song line is split into title, artist and proxy URLs. The album names and
 * song titles asserted here come from the data the app loads at launch.
 */
package com.ixdanex.countryandlove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowPopupMenu;

import e.ByteReader;
import e.ByteWriter;
import util.FileStorage;

@RunWith(RobolectricTestRunner.class)
public class AlbumsAndStateTest {
	/**
	 * Renders each song's selected flag as x or -, in list order; for example, four songs with
	 * only the third one checked give --x-.
	 */
	static String selected(Album album) {
		String flags = "";
		for (Song song : album.songs)
			flags += song.selected ? "x" : "-";
		return flags;
	}

	@Test
	public void moreButtonAndOptionsMenuSwitchTheAlbum() {
		MainActivity activity = AppTestSupport.launch().get();
		activity.findViewById(R.id.play_play).performClick();
		assertNotNull(activity.playerUI.player);
		activity.findViewById(R.id.play_more_menu).performClick();
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		assertEquals(2, popup.getMenu().size());
		assertEquals("Prairie Hearts", popup.getMenu().getItem(0).getTitle());
		// Picking the second item switches the album: the title line changes, the list shows that
		// album's three songs, and the player started by play is dropped.
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(1));
		assertEquals("Two Hearts Tonight", AppTestSupport.titleLine(activity));
		assertEquals(3, activity.playList.getAdapter().getCount());
		assertEquals("1. Fields of Clover", ((Song) activity.playList.getAdapter().getItem(0)).title);
		assertNull(activity.playerUI.player);
		// Pointing the index back at the first album and then restoring proves the switch was
		// saved, because the saved state puts the second album back.
		activity.playlists.setAlbumIndex(0);
		activity.restoreState();
		assertEquals("Two Hearts Tonight", activity.getCurrentAlbum().name);

		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		assertEquals("Two Hearts Tonight", menu.getItem(1).getTitle());
		// Item 0 of the options menu picks the first album again.
		activity.onOptionsItemSelected(menu.getItem(0));
		assertEquals("Prairie Hearts", AppTestSupport.titleLine(activity));
		assertEquals("1. Blue Creek Waltz", ((Song) activity.playList.getAdapter().getItem(0)).title);
	}

	@Test
	public void albumChecksAndPlayCheckedOnlyComeBackOnTheNextLaunch() {
		ActivityController<MainActivity> first = AppTestSupport.launch();
		MainActivity activity = first.get();
		assertEquals("Prairie Hearts", AppTestSupport.titleLine(activity));
		assertEquals("----", selected(activity.playlists.albums.get(0)));
		assertFalse(activity.playCheckedOnly);
		// Checks the third song's box, turns on play-checked-only and switches the album;
		// destroying the activity must save all three for the next launch to find.
		activity.playList.getChildAt(2).findViewById(R.id.checkBox_select).performClick();
		activity.findViewById(R.id.play_play_checked).performClick();
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onOptionsItemSelected(menu.getItem(1));
		first.destroy();

		MainActivity next = AppTestSupport.launch().get();
		assertEquals("Two Hearts Tonight", AppTestSupport.titleLine(next));
		assertEquals("--x-", selected(next.playlists.albums.get(0)));
		assertTrue(next.playCheckedOnly);
		assertTrue(((CheckBox) next.findViewById(R.id.play_play_checked)).isChecked());
	}

	@Test
	public void restoreStateStopsAtAnUnknownAlbumAndDropsFlagsPastTheSongs() {
		MainActivity activity = AppTestSupport.launch().get();
		ByteWriter w = new ByteWriter(16);
		// Builds a state file by hand in the order restoreState reads it, giving the current
		// album's name and then each album's name, flag count and flags.
		w.writeInt(3);
		w.writeBoolean(false);
		w.writeString("Two Hearts Tonight");
		w.writeInt(3);
		w.writeString("Prairie Hearts");
		// Six flags are given for a four-song album, so only the first four, true false false
		// true, land as x--x and the last two are dropped.
		w.writeInt(6);
		for (boolean flag : new boolean[] {true, false, false, true, true, true})
			w.writeBoolean(flag);
		w.writeString("Two Hearts Tonight");
		// One flag for a three-song album marks only its first song, which gives x--.
		w.writeInt(1);
		w.writeBoolean(true);
		// An album name the app does not have ends the restore, so nothing after it is applied and
		// play-checked-only stays false.
		w.writeString("Gone Album");
		w.writeBoolean(true);
		FileStorage.save(w, activity.storagePath, "state");
		activity.restoreState();
		assertEquals("Two Hearts Tonight", activity.getCurrentAlbum().name);
		assertEquals("x--x", selected(activity.playlists.albums.get(0)));
		assertEquals("x--", selected(activity.playlists.albums.get(1)));
		assertFalse(activity.playCheckedOnly);
	}

	@Test
	public void byteWriterAndReaderRoundTrip() {
		ByteWriter w = new ByteWriter(4);
		// Non-ASCII text, a negative int, the largest int and a null string must all survive the
		// round trip.
		w.writeString("Café Ñandú ♪");
		w.writeInt(-123456789);
		w.writeInt(Integer.MAX_VALUE);
		w.writeBoolean(true);
		w.writeBoolean(false);
		w.writeString(null);
		ByteReader r = new ByteReader(w.toByteArray(), 0, w.getLength());
		assertEquals("Café Ñandú ♪", r.readString());
		assertEquals(-123456789, r.readInt());
		assertEquals(Integer.MAX_VALUE, r.readInt());
		assertTrue(r.readBoolean());
		assertFalse(r.readBoolean());
		// The null written by writeString reads back through readText as an empty string.
		assertEquals("", r.readText());
		assertEquals(0, r.remaining());
		// Reading past the end returns defaults instead of throwing: 0, null and false.
		assertEquals(0, r.readInt());
		assertNull(r.readString());
		assertFalse(r.readBoolean());
	}

	@Test
	public void parseSongSplitsTitleArtistAndUrls() {
		AlbumList albums = AppTestSupport.launch().get().playlists;
		Song song = albums.parseSong("Dusk Train - Mae Holt#http://host.test/tracks/dusk-train.mp3");
		assertEquals("Dusk Train", song.title);
		assertEquals("Mae Holt", song.artist);
		// Each source URL is wrapped as the q parameter of a request to the local proxy on port
		// 1234.
		assertEquals("http://127.0.0.1:1234?q=http://host.test/tracks/dusk-train.mp3", song.primaryUrl);
		assertNull(song.fallbackUrl);
		// A second '#' part becomes the fallback URL with its leading space trimmed, and with no '
		// - ' in the line the artist is empty.
		song = albums.parseSong("Interlude#http://host.test/tracks/interlude.mp3# http://mirror.test/interlude.mp3");
		assertEquals("Interlude", song.title);
		assertEquals("", song.artist);
		assertEquals("http://127.0.0.1:1234?q=http://mirror.test/interlude.mp3", song.fallbackUrl);
	}
}
