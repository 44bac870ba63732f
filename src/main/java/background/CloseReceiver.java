/*
 * Broadcast receiver that ends ServiceForNotificationPlay whenever its registered broadcast
 * arrives, by calling the service's close.
 */
package background;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CloseReceiver extends BroadcastReceiver {
	final ServiceForNotificationPlay service;

	CloseReceiver(ServiceForNotificationPlay service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		service.close();
	}
}
