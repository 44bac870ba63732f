/*
 * Posts an ongoing, low-importance notification that names the current song of the running
 * MainActivity's current album, and tapping it opens that activity's class. The service keeps a
 * CloseReceiver registered for ACTION_CLOSE, so that broadcast cancels the notification and stops
 * the service. Each start command rebuilds and reposts the notification under the same id, which
 * replaces the earlier one. The receiver is registered only on the first start and is unregistered
 * in onDestroy.
 */
package background;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.ixdanex.countryandlove.MainActivity;
import com.ixdanex.countryandlove.R;

/**
 * Shows an ongoing notification with the current song while the app plays, until MainActivity
 * sends ACTION_CLOSE.
 */
public class ServiceForNotificationPlay extends Service {
	static final String ACTION_CLOSE = "com.appraton.soundcloud.ACTION_CLOSE";
	static final String CHANNEL_ID = "play";
	static final int NOTIFICATION_ID = 1;
	CloseReceiver closeReceiver;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The song title and the activity class to open are read straight from the running
		// MainActivity, so one must exist when the service is started.
		MainActivity activity = MainActivity.getInstance();
		NotificationManager manager = getSystemService(NotificationManager.class);
		// Repeating this with the same channel id on each start does not create a second channel.
		manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
				getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
		Intent open = new Intent(this, activity.getActivityClass());
		Notification notification = new Notification.Builder(this, CHANNEL_ID)
				.setSmallIcon(R.mipmap.play)
				.setContentTitle(getString(R.string.app_name))
				.setContentText(activity.getCurrentAlbum().currentSong().title)
				.setOngoing(true)
				.setContentIntent(PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_IMMUTABLE))
				.build();
		manager.notify(NOTIFICATION_ID, notification);
		// The null check keeps a repeated start from registering a second receiver, which
		// onDestroy would never unregister.
		if (closeReceiver == null) {
			closeReceiver = new CloseReceiver(this);
			registerReceiver(closeReceiver, new IntentFilter(ACTION_CLOSE), RECEIVER_NOT_EXPORTED);
		}
		// If the system kills the service, it is not recreated, so the notification does not come
		// back without a new start.
		return START_NOT_STICKY;
	}

	void close() {
		// The notification is cancelled before stopping because it was posted with notify and not
		// tied to the service, so stopSelf alone would leave it showing.
		getSystemService(NotificationManager.class).cancel(NOTIFICATION_ID);
		stopSelf();
	}

	@Override
	public void onDestroy() {
		if (closeReceiver != null)
			unregisterReceiver(closeReceiver);
		super.onDestroy();
	}
}
