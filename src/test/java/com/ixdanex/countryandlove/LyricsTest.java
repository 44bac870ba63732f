/*
 * Tests of the lyrics feature. Two tests go through MainActivity with the JVM's HTTP proxy pointed
 * at the local server that AppTestSupport starts, one finding lyrics and one finding none. The
 * other tests drive LyricFinder directly through Recorder, which overrides fetchUrl to log the
 * search text instead of fetching and also logs each callback. This lets query shortening, markup
 * extraction, site matching and retries be checked without a network.
 */
package com.ixdanex.countryandlove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LyricsTest {
	@Test
	public void lyricButtonShowsTheCurrentSongsLyricsOverTheListAndHidesThem() throws Exception {
		AppTestSupport.useOutsideWeb();
		MainActivity activity = AppTestSupport.launch().get();
		Button button = activity.findViewById(R.id.id_button_show_lyric);
		button.performClick();
		// The loading toast and the button's changed image appear at once, before any answer
		// arrives.
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Loading..."));
		assertEquals(R.mipmap.lyric_off, AppTestSupport.background(button));
		LyricView view = activity.lyricView;
		assertEquals(activity.findViewById(R.id.id_playlist_container), view.getParent());
		// Lyrics arrive asynchronously, so the looper is run until the view turns visible.
		AppTestSupport.waitFor(() -> view.getVisibility() == View.VISIBLE);
		WebView web = view.findViewById(R.id.lyric_textview);
		// "1. Blue Creek Waltz" by Ada Finch, cut out of its page on the first site, in a page that
		// isn't read as a data: URL, where the bgcolor's '#' would start a fragment.
		assertEquals("<html><body bgcolor=\"#ffeedd\">Down by the creek where the bluebells sway,"
				+ "<br>we waltz till the night turns gray.</body></html>",
				shadowOf(web).getLastLoadDataWithBaseURL().data);

		button.performClick();
		assertNull(view.getParent());
		assertFalse(activity.lyricVisible);
		assertEquals(R.mipmap.lyric_on, AppTestSupport.background(button));
	}

	@Test
	public void songWithoutLyricsLeavesTheViewHidden() throws Exception {
		AppTestSupport.useOutsideWeb();
		MainActivity activity = AppTestSupport.launch().get();
		Song song = activity.getCurrentAlbum().currentSong();
		// Gives the current song a title and artist that no page matches, so the search finds
		// nothing.
		song.sortKey = "Qwxz Vbnm";
		song.artist = "Zzyx";
		activity.findViewById(R.id.id_button_show_lyric).performClick();
		LyricView view = activity.lyricView;
		// Waits for the finder to reach stage 2; the sleep and idle then let its outcome be posted
		// to the main thread before the view is checked.
		AppTestSupport.waitFor(() -> view.lyricFinder != null && view.lyricFinder.stage == 2);
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.INVISIBLE, view.getVisibility());
		assertNull(shadowOf((WebView) view.findViewById(R.id.lyric_textview)).getLastLoadDataWithBaseURL());
	}

	/** Records what the finder would fetch and what it reports, with no network. */
	static class Recorder implements LyricCallback {
		final List<String> calls = new ArrayList<>();

		LyricFinder finder() {
			return new LyricFinder(this) {
				@Override
				void fetchUrl(String url) {
					// Keeps only the text between &q= and &ie=, so the log shows the encoded
					// search text, such as Hello+lyrics+metrolyrics+directlyrics.
					calls.add("fetch " + url.substring(url.indexOf("&q=") + 3, url.indexOf("&ie=")));
				}
			};
		}

		@Override
		public void onResult(Object owner, int callId, Object result) {
			calls.add("result " + result);
		}

		@Override
		public void onError(Object owner, int callId, String error) {
			calls.add("error " + error);
		}
	}

	@Test
	public void nextQueryDropsTheFirstPartThenATrailingParenthesis() {
		LyricFinder finder = new Recorder().finder();
		finder.query = "Hello - Adele -";
		// Stage 0 returns the query unchanged.
		assertEquals("Hello - Adele -", finder.nextQuery());
		finder.stage = 1;
		// Stage 1 drops everything up to the first ' - ' along with the trailing dash, so Hello -
		// Adele - gives Adele.
		assertEquals("Adele", finder.nextQuery());
		finder.query = "Hello (Live)";
		// With no ' - ' to drop, stage 1 moves on to stage 2, which cuts the trailing parenthesis.
		assertEquals("Hello", finder.nextQuery());
		assertEquals(2, finder.stage);
		finder.query = "Adele - Hello (Live)";
		// Stage 2 drops both the first part and the parenthesis; without a parenthesis it has
		// nothing new and returns null, as stage 3 does here.
		assertEquals("Hello", finder.nextQuery());
		finder.query = "Adele - Hello";
		assertNull(finder.nextQuery());
		finder.stage = 3;
		assertNull(finder.nextQuery());
	}

	@Test
	public void extractLyricsCutsEachSitesMarkup() {
		LyricFinder finder = new Recorder().finder();
		// Each site has its own start marker, and the text up to the closing div is kept.
		assertEquals("One<br>Two", finder.extractLyrics(
				"<p>x</p><div class=\"lyrics\">One<br>Two</div>", "http://www.directlyrics.com/a.html"));
		assertEquals("Three", finder.extractLyrics(
				"<div id=\"lyric_space\">Three</div>", "http://www.lyrics.com/b.html"));
		assertEquals("Four", finder.extractLyrics(
				"<div id=\"lyrics-body-text\">Four</div>", "http://m.metrolyrics.com/c.html"));
		// An unknown site, or a marker with no closing div, yields an empty string.
		assertEquals("", finder.extractLyrics("<div class=\"lyrics\">Five</div>", "http://example.com/d"));
		assertEquals("", finder.extractLyrics("<div class=\"lyrics\">no end", "http://www.directlyrics.com/e"));
	}

	@Test
	public void matchesSiteKnowsTheThreeSitesAndTheSkipWord() {
		LyricFinder finder = new Recorder().finder();
		// Matching ignores case, and a URL containing the skip word is refused even on a known
		// site.
		assertTrue(finder.matchesSite("HTTP://www.DirectLyrics.com/x"));
		assertTrue(finder.matchesSite("http://www.lyrics.com/x"));
		assertTrue(finder.matchesSite("http://m.metrolyrics.com/x"));
		assertFalse(finder.matchesSite("http://www.example.com/lyrics"));
		finder.skipWord = "karaoke";
		assertFalse(finder.matchesSite("http://www.lyrics.com/karaoke-x"));
	}

	@Test
	public void failedSearchesRetryWithShorterQueriesThenReportTheError() {
		Recorder recorder = new Recorder();
		LyricFinder finder = recorder.finder();
		// Three failures give three fetches: the full query, then the query without the part
		// before ' - ', then also without the parenthesis; after the third failure no shorter
		// query is left, so that error is reported as it came.
		finder.searchLyrics("Adele - Hello (Live)");
		finder.handleResult(false, "Network error.");
		finder.handleResult(false, "Network error.");
		finder.handleResult(false, "Network error.");
		assertEquals(List.of(
				"fetch Adele+-+Hello+%28Live%29+lyrics+metrolyrics+directlyrics",
				"fetch Hello+%28Live%29+lyrics+metrolyrics+directlyrics",
				"fetch Hello+lyrics+metrolyrics+directlyrics",
				"error Network error."), recorder.calls);

		recorder.calls.clear();
		finder = recorder.finder();
		// This text yields only two queries, the whole text and Adele, so the second failure ends
		// the search with Lyric not found instead of the network error.
		finder.searchLyrics("Hello - Adele -");
		finder.handleResult(false, "Network error.");
		finder.handleResult(false, "Network error.");
		assertEquals("error Lyric not found.", recorder.calls.get(2));
		// A success handled after the error is still passed on as a result.
		finder.handleResult(true, "la la");
		assertEquals("result la la", recorder.calls.get(3));
	}
}
