/*
 * Robolectric tests of the back button and the ads. Back first hides any open lyrics and otherwise
 * asks whether to exit. Confirming shows a rating dialog until its never or rate-now button has
 * been pressed, an answer remembered in the alltime1 preferences; after that, confirming finishes
 * the activity at once. The banner test checks that the ad view is placed and that the
 * interstitial shows only while one is loaded, finishing the activity when asked to.
 */
package com.ixdanex.countryandlove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitAndAdsTest {
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Presses back and answers the exit question with the given button. */
	static void back(MainActivity activity, int button) {
		activity.onBackPressed();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Exit Forever-Songs?", shadowOf(ask).getMessage());
		ask.getButton(button).performClick();
		idle();
		// Either answer must close the question dialog.
		assertFalse(ask.isShowing());
	}

	@Test
	public void backHidesLyricsThenAsksToExitAndExitAsksForARatingOnce() throws Exception {
		AppTestSupport.useOutsideWeb();
		MainActivity activity = AppTestSupport.launch().get();
		// Lyrics are opened so the first back has something to hide instead of asking to exit.
		activity.findViewById(R.id.id_button_show_lyric).performClick();
		activity.onBackPressed();
		assertFalse(activity.lyricVisible);
		assertNull(activity.lyricView);
		assertEquals(R.mipmap.lyric_on, AppTestSupport.background(activity.findViewById(R.id.id_button_show_lyric)));
		back(activity, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		back(activity, DialogInterface.BUTTON_POSITIVE);
		Dialog rate = ShadowDialog.getLatestDialog();
		assertEquals("Rate All time", shadowOf(rate).getTitle());
		rate.findViewById(R.id.never).performClick();
		assertFalse(rate.isShowing());
		assertTrue(activity.isFinishing());

		// On the second launch the rating was declined for good, so confirming exit just finishes,
		// drops the player started by play, and leaves the exit question as the latest dialog.
		activity = AppTestSupport.launch().get();
		activity.findViewById(R.id.play_play).performClick();
		back(activity, DialogInterface.BUTTON_POSITIVE);
		assertNull(activity.playerUI.player);
		assertTrue(activity.isFinishing());
		assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);

		// Clearing the preferences forgets the earlier answer, so the rating dialog returns.
		activity.getSharedPreferences("alltime1", 0).edit().clear().commit();
		activity = AppTestSupport.launch().get();
		back(activity, DialogInterface.BUTTON_POSITIVE);
		ShadowDialog.getLatestDialog().findViewById(R.id.rate_now).performClick();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.ixdanex.countryandlove", store.getDataString());
		assertTrue(activity.isFinishing());
		assertTrue(activity.getSharedPreferences("alltime1", 0).getBoolean("dontshowagain", false));
	}

	@Test
	public void bannerIsPlacedAndTheInterstitialShowsOnlyWhenLoaded() {
		MainActivity activity = AppTestSupport.launch().get();
		idle();
		assertSame(activity.adBanner.adView, ((ViewGroup) activity.findViewById(R.id.id_banner)).getChildAt(0));
		assertTrue(activity.interstitialAd.isLoaded());
		// The first call uses the loaded ad; a second call right away finds none loaded and
		// returns false, and after idling a new one is loaded again.
		assertTrue(activity.showInterstitial(false));
		assertFalse(activity.showInterstitial(false));
		idle();
		assertTrue(activity.interstitialAd.isLoaded());
		assertFalse(activity.isFinishing());
		// With true, the activity finishes once the ad has been shown.
		assertTrue(activity.showInterstitial(true));
		idle();
		assertTrue(activity.isFinishing());
	}
}
