/*
 * Wraps a single MediaPlayer that is created with the object and has this object as its prepared,
 * completion and error listener. Two flags are tracked: prepared is set when onPrepared starts
 * playback and cleared by stop or an error, and paused is set by pause and cleared by resume or
 * stop. play only starts asynchronous preparation, so playback begins later in onPrepared. Until
 * then, the position and playing queries report nothing.
 */
package media;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one URL at a time through MediaPlayer and reports to its PlayerListener.
 */
public class StreamPlayer implements MediaPlayer.OnPreparedListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
	final PlayerListener listener;
	final MediaPlayer mediaPlayer = new MediaPlayer();
	boolean prepared;
	boolean paused;

	public StreamPlayer(PlayerListener listener) {
		this.listener = listener;
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnErrorListener(this);
	}

	/**
	 * Prepares asynchronously; the song starts once it is prepared.
	 */
	public void play(String url) throws IOException {
		mediaPlayer.setDataSource(url);
		mediaPlayer.prepareAsync();
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		prepared = true;
		mp.start();
		listener.onPlayerRefresh();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		listener.onPlayerStart();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		prepared = false;
		listener.onPlayerRefresh();
		// Returning true marks the error as handled, so MediaPlayer does not also call
		// onCompletion.
		return true;
	}

	public boolean isPlaying() {
		// Checking prepared first keeps MediaPlayer from being asked before it has started or
		// after an error.
		return prepared && mediaPlayer.isPlaying();
	}

	public boolean isPaused() {
		return paused;
	}

	public void pause() {
		if (isPlaying()) {
			mediaPlayer.pause();
			paused = true;
		}
	}

	public void resume() {
		if (paused) {
			mediaPlayer.start();
			paused = false;
		}
	}

	public void togglePause() {
		if (paused)
			resume();
		else
			pause();
	}

	public void stop() {
		// MediaPlayer rejects stop before preparation, so only a prepared player is stopped; the
		// flags are cleared either way.
		if (prepared)
			mediaPlayer.stop();
		prepared = false;
		paused = false;
	}

	public void release() {
		mediaPlayer.release();
	}

	/**
	 * Whole seconds played, 0 before the song is prepared.
	 */
	public long getPosition() {
		// Integer division drops the milliseconds, so for example 125400 ms played gives 125.
		return prepared ? mediaPlayer.getCurrentPosition() / 1000 : 0;
	}
}
