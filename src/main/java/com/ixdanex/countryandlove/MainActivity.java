/*
 * Hosts the player screen and holds app-wide state, reached through the static instance that the
 * custom views and listeners read during and after inflation. onCreate builds the album list and
 * restores saved selections before inflating the layout, then starts the media core, ads and
 * call-state listening. The current album, per-song checkmarks and the play-checked-only flag are
 * kept in a versioned binary record through saveState and restoreState. Song changes, album menu
 * picks and lyric toggling all route through this activity, which updates the title, the playlist
 * view and the lyric overlay.
 */
package com.ixdanex.countryandlove;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import background.ServiceForNotificationPlay;
import media.MediaCore;
import e.ByteReader;
import e.ByteWriter;
import util.FileStorage;

public class MainActivity extends Activity {
	/**
	 * Built in initSession; the playlist view, both album menus and the state record all read it.
	 */
	public AlbumList playlists;
	/**
	 * Restored from and saved in the state record; PlayerUI shows it on its checkbox.
	 */
	public boolean playCheckedOnly = false;
	ViewPlayList playList;
	PlayerUI playerUI;
	MediaCore mediaCore;
	View rootView;
	/**
	 * Written by showInterstitial, and only when an ad was actually shown.
	 */
	boolean backgroundPlayback = false;
	ServiceForNotificationPlay notificationService = null;
	ServiceConnection serviceConnection = null;
	/**
	 * Makes startNotificationService start the service at most once per activity instance.
	 */
	boolean serviceStarted = false;
	/**
	 * Set on the first song change so that the notification start and the Wi-Fi policy run only
	 * once.
	 */
	boolean activityInitialized = false;
	/**
	 * True while the lyric overlay is attached; removeLyricView clears it, and the back key and
	 * lyric button read it.
	 */
	boolean lyricVisible;
	boolean pending;
	AdBanner adBanner;
	LyricView lyricView;
	PhoneStateListener callStateListener;
	/**
	 * Stays null when external storage is not mounted.
	 */
	String storagePath;
	com.google.android.gms.ads.InterstitialAd interstitialAd;
	
	/**
	 * Set in onCreate before inflation; views and listeners reach the activity only through this
	 * field.
	 */
	static MainActivity instance;
	/**
	 * Needs instance to be set. Example: at density 2.0, dpToPx(10) returns 20; the int cast drops
	 * any fraction.
	 */
	public static int dpToPx(int dp) {
	    return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getInstance().getResources().getDisplayMetrics());
	}
	public static MainActivity getInstance()
	{
		return instance;
	}
	public void onSongChanged(Song song)
	{
		//notification service is started here, first song is playing and the activity is shown.
		if(!activityInitialized)
		{
			activityInitialized = true;
			startNotificationService();
			setWifiSleepPolicy(true);
		}
		
		// A null song skips the title update but still counts as the first change.
		if(song != null)
			setAlbumTitle(song.title);
		
	}
	void setAlbumTitle(String title)
	{
		TextView albumTitle = rootView .findViewById(R.id.textView_album);
		albumTitle.setText(title);
	}
	
	/**
	 * Returns true only when the ad is present and loaded. The backgroundPlayback
	 * flag is stored only in that case.
	 */
	public boolean showInterstitial(boolean backgroundPlayback)
	{
		try
		{
			// Any exception from the ad library is printed and reported as false.
			if(interstitialAd != null && interstitialAd.isLoaded())
			{

				interstitialAd.show();
				this.backgroundPlayback = backgroundPlayback;
				return true;
			}
		}
		catch(Throwable t)
		{
			t.printStackTrace();
		}
		return false;
	}
	void initSession()
	{
		// FileStorage must have a context before restoreState loads from it.
		FileStorage.setContext(getApplicationContext());
		playlists = new AlbumList();
		
		try {
			// If storage is not mounted, storagePath stays null and restoreState still runs.
			if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
				storagePath =  getExternalFilesDir(null).getAbsolutePath();
			restoreState();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	void showToast(String text)
	{
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
	public void setWifiSleepPolicy(boolean enableWifi)
	{
		try
		{
			ContentResolver cr = getContentResolver();
			
			// Both branches write NEVER when enableWifi is true and DEFAULT otherwise; any
			// exception is printed and ignored.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN)
				Settings.System.putInt(cr, Settings.System.WIFI_SLEEP_POLICY, enableWifi?Settings.System.WIFI_SLEEP_POLICY_NEVER:Settings.System.WIFI_SLEEP_POLICY_DEFAULT);
			else
				Settings.System.putInt(cr, Settings.System.WIFI_SLEEP_POLICY, enableWifi?Settings.System.WIFI_SLEEP_POLICY_NEVER:Settings.System.WIFI_SLEEP_POLICY_DEFAULT);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	public String getTempPath()
	{
		return getExternalPath() + "/temp";
	}
	public String getExternalPath()
	{
		// Returns null when storage is not mounted or the lookup throws.
		String path = null;
		try {
			if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
				path =  getExternalFilesDir(null).getAbsolutePath();
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return path;
	}
	/**
	 * Reads the record in the order saveState writes it: int version, one ignored boolean, current
	 * album name, album count, then for each album its name, song count and one boolean per song,
	 * and last playCheckedOnly. Any version other than 3 is ignored.
	 */
	void restoreState()
	{
		ByteReader r = FileStorage.load(storagePath, "state");
		if(r != null)
		{
			int version = r.readInt();
			//version 3
			if(version == 3)
			{
				r.readBoolean(); //always off first
				String albumName = r.readText();
				// saveState writes an empty name when there is no current album, so that case is
				// skipped.
				if(albumName != null && albumName.length()>0) {
					Album a = playlists.findAlbum(albumName);
					if(a != null)
						playlists.setCurrentAlbum(a);
				}
				int albumCount = r.readInt();
				for(int i=0; i< albumCount; i++)
				{
					albumName = r.readText();
					Album a = playlists.findAlbum(albumName);
					// An unknown album name stops the restore, so the remaining albums and
					// playCheckedOnly keep their current values.
					if(a != null)
					{
						int count = r.readInt();
						for(int j=0; j<count; j++)
						{
							boolean checked = r.readBoolean();
							// Saved flags beyond the album's present song count are still read and
							// dropped, which keeps the reader aligned on the next album.
							if(j<a.songs.size())
							{
								a.songs.elementAt(j).selected = checked;
							}
						}
					}
					else return;
				}
				playCheckedOnly = r.readBoolean();
			}
		}
	}
	/**
	 * Example: with one album "A" of two songs, only the first checked, no current album and
	 * playCheckedOnly off, this writes 3, false, "", 1, "A", 2, true, false, false.
	 */
	void saveState()
	{
		ByteWriter r = new ByteWriter(2048);
		r.writeInt(3); //version
		// restoreState reads this boolean and discards it.
		r.writeBoolean(false);
		if(playlists.currentAlbum() != null)
			r.writeString(playlists.currentAlbum().name);
		else
			r.writeString("");
		int albumCount = playlists.albums.size();
		r.writeInt(albumCount);
		for(int i=0; i<albumCount; i++)
		{
			Album a = playlists.albums.elementAt(i);
			r.writeString(a.name);
			int count = a.songs.size();
			r.writeInt(count);
			for(int j=0; j<count; j++)
			{
				r.writeBoolean(a.songs.elementAt(j).selected);
			}
		}
		
		r.writeBoolean(playCheckedOnly);
		
		FileStorage.save(r, storagePath, "state");
	}

	public Album getCurrentAlbum()
	{
		return playlists.currentAlbum();
	}
	void initExtras()
	{
	}
	
	public PlayerUI getPlayerUI()
	{
		return playerUI;
	}
	void initController()
	{
	      adBanner = new AdBanner(this);
	      adBanner.setAdLoadedListener(new BannerLoadedListener(this));
	      initAds();
	}
	void initAds()
	{
		try {
			// The ad object is created only once; every call issues a fresh load request on it,
			// and any exception is swallowed.
			if(interstitialAd == null) {
				 interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
				 interstitialAd.setAdUnitId(Constants.interstitialAdUnitId);

				 interstitialAd.setAdListener(new AdCloseListener(this));
			} 
		    com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
		    												.build();
		    interstitialAd.loadAd(adRequest);

		} catch (Throwable e) {
		}
	}
	

	public Class<?> getActivityClass()
	{
		return MainActivity.class;
	}
	public void startNotificationService()
	{
	  if(!serviceStarted)
	  {
      Intent i = new Intent(this, ServiceForNotificationPlay.class);
      startService(i);
      serviceStarted = true;
	  }
	}
	void listenPhoneState()
	{
		try {
			TelephonyManager telephonyManager = 
			        (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
			// Kept in a field so that onDestroy can unregister it with LISTEN_NONE.
			callStateListener = new CallStateListener(this);

			telephonyManager.listen(callStateListener,PhoneStateListener.LISTEN_CALL_STATE);
			
		} catch (Throwable e1) {
		}
	}
	
	void hideLyric()
	{
		// Resets the button icon here too, so closing through the back key leaves the same icon as
		// closing through the button.
		findViewById(R.id.id_button_show_lyric).setBackgroundResource(R.mipmap.lyric_on);
		removeLyricView();
	}
	@Override
	public void onBackPressed() {
		// With the overlay open, back closes it instead of asking to exit.
		if(lyricVisible) 
		{
			lyricVisible = false;
			hideLyric();
		}
		else
		{
			try {
				AlertDialog.Builder b = new AlertDialog.Builder(this);
				b.setTitle(R.string.app_name);
				b.setMessage("Exit Forever-Songs?");
				b.setPositiveButton("Exit", new ExitConfirmListener(this));
				b.setNegativeButton("Cancel", new DialogCancelListener(this));
				b.show();
			} catch (Throwable e) {
				// If the dialog cannot be built or shown, back falls through to the default
				// action.
				super.onBackPressed();
			}
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// Must come before initSession and setContentView, because PlayerUI and ViewPlayList call
		// getInstance while they are inflated.
		MainActivity.instance = this;
		// requestWindowFeature must be called before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		// Builds playlists and restores state first, because during inflation ViewPlayList reads
		// the current album and PlayerUI reads playCheckedOnly.
		initSession();
		
		setContentView(R.layout.activity_main);
		rootView = findViewById(R.id.root_view);
		playList = rootView.findViewById(R.id.id_playlist);
		playerUI = rootView.findViewById(R.id.id_player);
		
		if(playlists.currentAlbum() != null)
			setAlbumTitle(playlists.currentAlbum().name);
		initExtras();
		
		mediaCore = new MediaCore(1234);
		// Start failures are ignored, and the 300 ms sleep blocks the UI thread before ads are set
		// up.
		try {
			mediaCore.start();
			Thread.sleep(300);
		} catch (Throwable e) {
		}
		
		initController();

		listenPhoneState();

	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// The album names are added after the inflated items; onOptionsItemSelected matches them
		// by title.
		for(int i=0; i<playlists.albums.size(); i++)
		{
			menu.add(playlists.albums.elementAt(i).name);
		}
		return true;
	}
	@Override
	public void onDestroy() {
		
		// Release and unregister failures are ignored so that teardown still reaches
		// super.onDestroy.
		try {
			playerUI.release();
			((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE)).listen(callStateListener,PhoneStateListener.LISTEN_NONE);
		} catch (Throwable e) {
		}
		FileStorage.setContext(null);

		// Sends a broadcast intent for the close action before the framework teardown.
		sendBroadcast(new Intent("com.appraton.soundcloud.ACTION_CLOSE"));
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		for(int i=0; i< playlists.albums.size(); i++)
		{
			
			Album a = playlists.albums.elementAt(i);
			// Matching is by title, so if two albums share a name the first one wins; the choice
			// is saved at once.
			if(item.getTitle().equals(a.name))
			{
				playlists.setAlbumIndex(i);
				playList.setAlbum(a);
				setAlbumTitle(a.name);
				saveState();
				handled = true;
				break;
			}
		}

		if(!handled)
			return super.onOptionsItemSelected(item);
		else
			return handled;
	}

	void showLyric()
	{
		// Without a current song, no view is added and lyricVisible stays false.
		Song s = getCurrentAlbum().currentSong();
		if(s != null)
		{
			lyricVisible = true;
			FrameLayout container = rootView.findViewById(R.id.id_playlist_container);
			LyricView l = new LyricView(this);
			// Example: sortKey "Rain" and artist "Lee" give "Rain - Lee -"; a null artist, or one
			// containing "unknow", gives just "Rain".
			String key = s.sortKey + " - " + s.artist + " -";
			if(s.artist == null || s.artist.indexOf("unknow")>=0)key = s.sortKey;
			l.loadLyrics(key 
					, new ShowLyricsListener(this));
			lyricView = l;
			// Added hidden; the ShowLyricsListener passed to loadLyrics receives the load
			// callback.
			lyricView.setVisibility(View.INVISIBLE);
			container.addView(lyricView);
		}
	}
	public void removeLyricView()
	{
		try {
			// The flag is cleared before the view calls, so it ends false even if removal throws.
			lyricVisible = false;
			FrameLayout container = rootView.findViewById(R.id.id_playlist_container);
			container.removeView(lyricView);
			lyricView = null;
		} catch (Throwable e) {
		}
	}
	public void showMoreMenu(View v)
	{
		PopupMenu popup = new PopupMenu(this, v);
		for(int i=0; i<playlists.albums.size(); i++)
		{
			Album a = playlists.albums.elementAt(i);
			popup.getMenu().add(a.name);
		}
		popup.show();
		// The listener is attached after show; AlbumMenuListener handles the picks.
		popup.setOnMenuItemClickListener(new AlbumMenuListener(this));
	}
}
