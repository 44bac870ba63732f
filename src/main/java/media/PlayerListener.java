package media;

/**
 * Told by StreamPlayer, on the thread that plays, when its state changes.
 */
public interface PlayerListener {
	/** A song started playing, or failed. */
	void onPlayerRefresh();
	/** A song reached its end. */
	void onPlayerStart();
}
