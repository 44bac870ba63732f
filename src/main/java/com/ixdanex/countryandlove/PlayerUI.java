/*
 * A custom player bar that wires up the control buttons, owns the single StreamPlayer and keeps
 * the time text and play icon current. Player callbacks are posted to the UI thread, and a 500 ms
 * handler loop polls the position. Each load stops and releases the previous player before
 * replacing it.
 */
package com.ixdanex.countryandlove;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import media.PlayerListener;
import media.StreamPlayer;
import e.AppUtil;

public class PlayerUI extends FrameLayout implements PlayerListener {
	/**
	 * Null until the first load and after release; loadSong replaces it on every load.
	 */
	StreamPlayer player;
	Handler uiHandler;
	View progressBar;
	boolean busy;
	/**
	 * When true, the polling loop stops after its current tick.
	 */
	boolean progressPaused;
	public PlayerUI(Context context) {
		super(context);
		initViews();
	}

	public PlayerUI(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public PlayerUI(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	@Override
	public void onPlayerRefresh() {
		// View work is posted to the UI thread through the activity instead of running on the
		// caller's thread.
		MainActivity.getInstance().runOnUiThread(new PlayerRefreshRunnable(this));
	}
	void setButtonBackground(int resId, int drawable)
	{
		Button b = findViewById(resId);
		b.setBackgroundResource(drawable);
	}
	public void playSong(Song song)
	{
		if(song != null)
		{
			Album a = MainActivity.getInstance().getCurrentAlbum();
			if(a != null)
				a.selectSong(song);
			// loadSong calls showProgress again; because showProgress removes the bar first, it is
			// never added twice.
			showProgress();
			loadSong(song);
		}
	}
	void skipTrack(boolean forward)
	{
		try {
			Album a = MainActivity.getInstance().getCurrentAlbum();
			if(a != null){
				// A missing album, a null next song or any exception leaves playback unchanged.
				final Song s = a.nextSong(forward);
				if(s != null)
					loadSong(s);
			}
		} catch (Throwable e) {
		}
		
	}
	@Override
	public void onPlayerStart() {
		// Start callbacks are dropped while busy is set.
		if(!busy)
			MainActivity.getInstance().runOnUiThread(new PlayerStartRunnable(this));
	}

	public void loadSong(Song song)
	{
		// Notifies the activity first, which on the first song starts the notification service,
		// and sets the title.
		MainActivity.getInstance().onSongChanged(song);

		if(player != null)
		{
			try {
				player.stop();
				player.release();
			} catch (Throwable e) {
			}
			player = null;
		}
		// After the block above, player is null here, so every load gets a new StreamPlayer with
		// this view as its listener.
		if(player == null)
			player = new StreamPlayer(this);
		
		// A song without a primary URL leaves the new player idle and shows no progress.
		if(song != null && song.hasPrimaryUrl())
		{
				showProgress();
				try {
					// A play error is shown as a failed start: the progress bar goes.
					player.play(song.primaryUrl);
				} catch (Throwable e) {
					onPlayerRefresh();
				}
		}
	}


	void initViews()
	{
		// Uses the activity's inflater, so MainActivity.instance must be set before this view is
		// inflated.
		LayoutInflater inflater =  MainActivity.getInstance().getLayoutInflater();
		inflater.inflate(R.layout.player_controls, this);
		progressBar = new ProgressBar(getContext());

		Button b = findViewById(R.id.play_volume);
		b.setOnClickListener(new VolumeClickListener(this));
		
		b = findViewById(R.id.play_play);
		b.setOnClickListener(new PlayClickListener(this));						
		b = findViewById(R.id.play_previous);
		b.setOnClickListener(new PreviousClickListener(this));
		b = findViewById(R.id.play_next);
		b.setOnClickListener(new NextClickListener(this));
		b = findViewById(R.id.id_button_show_lyric);
		b.setOnClickListener(new LyricClickListener(this));
		b = findViewById(R.id.play_more_menu);
		b.setOnClickListener(new MoreMenuClickListener(this));
		
		// The restored state is set before the listener is attached, so restoring it neither saves
		// state nor shows a toast.
		CheckBox cbox = findViewById(R.id.play_play_checked);
		cbox.setChecked(MainActivity.getInstance().playCheckedOnly);
		cbox.setOnCheckedChangeListener(new PlayCheckedListener(this));

		// Starts the polling loop right away.
		resetProgress();
	}
	void showProgress()
	{
		// Removing first stops addView from failing when the bar is already attached.
		removeView(progressBar);
		addView(progressBar);
	}
	void hideProgress()
	{
		removeView(progressBar);
	}
	public void release()
	{
		if(player != null)
		{
			player.stop();
			player.release();
			player = null;
		}
		updateTime();
		updateControls();
	}
	void updateControls()
	{
		if(player == null)
		{
			setButtonBackground(R.id.play_play, R.mipmap.play);
		}
		else
		{
			// Shows the pause icon only while playing and not paused; in every other case it shows
			// the play icon.
			setButtonBackground(R.id.play_play, player.isPaused() || !player.isPlaying()?R.mipmap.play:R.mipmap.pause);
			TextView mText = findViewById(R.id.textView_time0);
			mText.setText(AppUtil.formatDuration((int)player.getPosition()));
		}

	}
	public void resetProgress()
	{
		progressPaused = false;

		scheduleUpdate();
	}
	void scheduleUpdate()
	{

		if(uiHandler == null)
		{
			uiHandler = new Handler(MainActivity.getInstance().getMainLooper());

		}
		
		// ProgressUpdateTask calls updateTime and posts itself again, about twice a second, until
		// progressPaused is set.
		uiHandler.postDelayed(new ProgressUpdateTask(this), 500);
	}
	
	void updateTime()
	{
		TextView mText = findViewById(R.id.textView_time0);
			// A null player shows "0:0"; a player that is not playing keeps its last time text,
			// though the controls are still refreshed.
			if(player != null)
			{
				if(player.isPlaying())
				{
					
						mText.setText(AppUtil.formatDuration((int)player.getPosition()));
				}
				
				updateControls();
			}
			else
			{
				mText.setText("0:0");
			}
	}
}
