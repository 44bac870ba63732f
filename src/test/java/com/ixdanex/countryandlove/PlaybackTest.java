/*
 * Drives MainActivity under Robolectric by tapping rows and buttons and running the main looper,
 * then checks the player, the title line, the play icon, the interstitial ad, the saved
 * checked-only mode, call handling, the volume panel and the notification service. Every test that
 * uses the activity calls launch first: it fills the controller and activity fields and gives
 * ShadowMediaPlayer a 10-second clip for each song's proxy URL. Work the app posts runs only when
 * idle or click advances the looper. So a check made straight after tapRow sees the state from
 * before the posted tasks.
 */
package com.ixdanex.countryandlove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import background.ServiceForNotificationPlay;
import e.AppUtil;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
	ActivityController<MainActivity> controller;
	MainActivity activity;

	/** Launches the app with every song's proxy URL known to the player, each 10 s long. */
	void launch() {
		controller = AppTestSupport.launch();
		activity = controller.get();
		// MediaInfo(10000, 0) sets a 10000 ms duration and no preparation delay, so the shadow
		// player can prepare each URL right away.
		for (Album album : activity.playlists.albums)
			for (Song song : album.songs)
				ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.primaryUrl),
						new ShadowMediaPlayer.MediaInfo(10000, 0));
	}

	void idle(int millis) {
		// Runs every main-looper task due within millis, moving the clock forward by that much.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	void click(int id) {
		activity.findViewById(id).performClick();
		// idle(0) runs what the click posted without moving time forward.
		idle(0);
	}

	void tapRow(int position) {
		ListView list = activity.playList;
		// The row's position doubles as its id, and getChildAt needs the row to be laid out
		// already.
		list.performItemClick(list.getChildAt(position), position, position);
	}

	String titleLine() {
		return AppTestSupport.titleLine(activity);
	}

	int playIcon() {
		return AppTestSupport.background(activity.findViewById(R.id.play_play));
	}

	@Test
	public void tappingARowPlaysItsSongAndEverySixthTapShowsTheInterstitial() {
		launch();
		tapRow(1);
		// The progress bar is attached while the song prepares; it goes away once the posted
		// preparation runs.
		assertSame(activity.playerUI, activity.playerUI.progressBar.getParent());
		idle(0);
		assertNull(activity.playerUI.progressBar.getParent());
		assertTrue(activity.playerUI.player.isPlaying());
		assertEquals(R.mipmap.pause, playIcon());
		assertEquals("2. Dusty Road Home", titleLine());
		idle(3500);
		// 3.5 s of play shows as 00:03, because the half second is dropped.
		assertEquals("00:03", AppTestSupport.text(activity.rootView, R.id.textView_time0));

		// These four taps make five taps in all, and the ad has loaded because the earlier idle
		// ran its posted load.
		for (int i = 0; i < 4; i++)
			tapRow(1);
		assertTrue(activity.interstitialAd.isLoaded());
		// The sixth tap shows the loaded ad instead of changing songs, which uses the ad up; the
		// title stays on song 2 and only the next tap plays song 3.
		tapRow(2);
		assertFalse(activity.interstitialAd.isLoaded());
		assertEquals("2. Dusty Road Home", titleLine());
		tapRow(2);
		assertEquals("3. Lanterns on the Porch", titleLine());
	}

	@Test
	public void playButtonStartsTheCurrentSongThenPausesAndResumes() {
		launch();
		click(R.id.play_play);
		assertEquals("1. Blue Creek Waltz", titleLine());
		assertTrue(activity.playerUI.player.isPlaying());
		click(R.id.play_play);
		assertTrue(activity.playerUI.player.isPaused());
		assertEquals(R.mipmap.play, playIcon());
		click(R.id.play_play);
		assertTrue(activity.playerUI.player.isPlaying());
		assertEquals(R.mipmap.pause, playIcon());
	}

	@Test
	public void nextAndPreviousWrapAroundAndASongsEndMovesOn() {
		launch();
		// Previous from the first of four songs wraps to the last, and next from the last wraps
		// back to the first.
		click(R.id.play_previous);
		assertEquals("4. Whiskey Moon", titleLine());
		click(R.id.play_next);
		assertEquals("1. Blue Creek Waltz", titleLine());
		// 11 s is past the 10 s clip, so its completion moves play on to the next song.
		idle(11000);
		assertEquals("2. Dusty Road Home", titleLine());
		assertTrue(activity.playerUI.player.isPlaying());
	}

	@Test
	public void playCheckedOnlySkipsUncheckedSongsAndIsSaved() {
		launch();
		// Rows 1 and 3 are songs 2 and 4.
		activity.playList.getChildAt(1).findViewById(R.id.checkBox_select).performClick();
		activity.playList.getChildAt(3).findViewById(R.id.checkBox_select).performClick();
		assertTrue(activity.getCurrentAlbum().songs.get(3).selected);
		click(R.id.play_play_checked);
		assertTrue(activity.playCheckedOnly);
		assertEquals("Play checked only.", ShadowToast.getTextOfLatestToast());
		// Clearing the flag and restoring state shows it was saved, not just held in the field.
		activity.playCheckedOnly = false;
		activity.restoreState();
		assertTrue(activity.playCheckedOnly);

		// With songs 2 and 4 checked, next and previous skip song 3 both ways.
		click(R.id.play_next);
		assertEquals("2. Dusty Road Home", titleLine());
		click(R.id.play_next);
		assertEquals("4. Whiskey Moon", titleLine());
		click(R.id.play_previous);
		assertEquals("2. Dusty Road Home", titleLine());
		// With nothing checked, next stays on the current song.
		for (Song song : activity.getCurrentAlbum().songs)
			song.selected = false;
		click(R.id.play_next);
		assertEquals("2. Dusty Road Home", titleLine());

		click(R.id.play_play_checked);
		assertFalse(activity.playCheckedOnly);
		assertEquals("Play all songs", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aRingingCallPausesTheSongAndItsEndResumesIt() {
		launch();
		click(R.id.play_play);
		TelephonyManager phone = activity.getSystemService(TelephonyManager.class);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertTrue(activity.playerUI.player.isPaused());
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertTrue(activity.playerUI.player.isPlaying());
	}

	@Implements(AudioManager.class)
	public static class RecordingAudioManager extends ShadowAudioManager {
		static String adjusted;

		@Implementation
		@Override
		protected void adjustStreamVolume(int stream, int direction, int flags) {
			// Records the arguments instead of changing the volume; the field is static so the
			// test can read it after the click.
			adjusted = stream + " " + direction + " " + flags;
		}
	}

	@Test
	@Config(shadows = RecordingAudioManager.class)
	public void volumeButtonAsksForTheMusicVolumePanel() {
		launch();
		click(R.id.play_volume);
		assertEquals(AudioManager.STREAM_MUSIC + " " + AudioManager.ADJUST_SAME + " " + AudioManager.FLAG_SHOW_UI,
				RecordingAudioManager.adjusted);
	}

	@Test
	public void notificationServiceShowsTheSongUntilTheAppCloses() {
		launch();
		tapRow(0);
		// The tap started the notification service; its intent is taken from the shadow
		// application and given to buildService.
		Intent started = shadowOf(activity.getApplication()).getNextStartedService();
		ServiceForNotificationPlay service = Robolectric.buildService(ServiceForNotificationPlay.class, started)
				.create().startCommand(0, 1).get();
		NotificationManager manager = activity.getSystemService(NotificationManager.class);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		assertEquals("Country and Love", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("1. Blue Creek Waltz", notification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(MainActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

		// Destroying the activity must cancel the notification and make the service stop itself
		// once the posted work runs.
		controller.destroy();
		idle(0);
		assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void nextSongAndCurrentSongFollowTheAlbumsRules() {
		launch();
		// A bare album of three blank songs with currentIndex 0.
		Album album = new Album();
		for (int i = 0; i < 3; i++)
			album.songs.add(new Song());
		// Going back from index 0 wraps to index 2, and going forward from 2 wraps to 0.
		assertSame(album.songs.get(2), album.nextSong(false));
		assertSame(album.songs.get(0), album.nextSong(true));
		activity.playCheckedOnly = true;
		// With nothing selected in checked-only mode, the result is null and the index stays at 0.
		assertNull(album.nextSong(true));
		assertEquals(0, album.currentIndex);
		album.songs.get(0).selected = true;
		// With song 0 as the only selected song, the search comes full circle back to song 0.
		assertSame(album.songs.get(0), album.nextSong(false));
		album.songs.get(1).selected = true;
		assertSame(album.songs.get(1), album.nextSong(true));

		// Index 3 is past the end of three songs, so currentSong falls back to song 0 and resets
		// the index.
		album.currentIndex = 3;
		assertSame(album.songs.get(0), album.currentSong());
		assertEquals(0, album.currentIndex);
	}

	@Test
	public void formatDurationShowsMinutesAndSecondsThenHours() {
		// The argument is in seconds: 125 gives 02:05, and 3725 = 1 h 2 min 5 s gives 1:02:05 with
		// unpadded hours.
		assertEquals("00:00", AppUtil.formatDuration(0));
		assertEquals("02:05", AppUtil.formatDuration(125));
		assertEquals("1:02:05", AppUtil.formatDuration(3725));
	}
}
