package com.google.android.gms.common;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the play services' connection result, with the members that g reads and writes.
 */
public class ConnectionResult implements Parcelable {
	public static final Parcelable.Creator<ConnectionResult> CREATOR = new g();

	final int b;
	final int statusCode;
	final PendingIntent resolution;

	public ConnectionResult(int b, int statusCode, PendingIntent resolution) {
		this.b = b;
		this.statusCode = statusCode;
		this.resolution = resolution;
	}

	public int b() {
		return statusCode;
	}

	public PendingIntent c() {
		return resolution;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		g.a(this, parcel, flags);
	}
}
