/*
 * A single Robolectric test of the screen right after launch. It prints the title and the rows to
 * standard output, which shows the actual text whenever the expected text differs.
 */
package com.ixdanex.countryandlove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	/**
	 * The first screen: the first album's title, its songs numbered and sorted by title, and each of
	 * the player's buttons wholly on screen.
	 */
	@Test
	public void firstScreenShowsTheFirstAlbum() {
		MainActivity activity = AppTestSupport.launch().get();
		// Idling the main looper lets pending layout and list work finish before the rows are
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		String title = AppTestSupport.titleLine(activity);
		System.out.println(title);
		ListView list = activity.findViewById(R.id.id_playlist);
		StringBuilder rows = new StringBuilder();
		// Only rows the ListView has laid out are counted, so all four songs must fit on the
		// screen.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			rows.append(AppTestSupport.text(row, R.id.textView_title)).append(" / ")
					.append(AppTestSupport.text(row, R.id.textView_artist)).append('\n');
		}
		System.out.print(rows);
		assertEquals("Prairie Hearts", title);
		assertEquals("1. Blue Creek Waltz / Ada Finch\n2. Dusty Road Home / Ada Finch\n"
				+ "3. Lanterns on the Porch / Caleb Marsh\n4. Whiskey Moon / Hollis Reed\n", rows.toString());
		for (int id : new int[] { R.id.play_previous, R.id.play_play, R.id.play_next, R.id.play_volume,
				R.id.id_button_show_lyric, R.id.play_more_menu }) {
			View button = activity.findViewById(id);
			Rect shown = new Rect();
			// A visible rect as wide as the button means no part of it is clipped horizontally;
			// the resource name becomes the failure message.
			assertTrue(activity.getResources().getResourceName(id),
					button.getGlobalVisibleRect(shown) && shown.width() == button.getWidth());
		}
	}
}
