/*
 * Keeps a version, an error code and a resolution, parceled both ways by ConnectionResultCreator.
 */
package com.google.android.gms.common;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the play services' connection result, with the members that
 * ConnectionResultCreator reads and writes.
 */
public class ConnectionResult implements Parcelable {
	public static final Parcelable.Creator<ConnectionResult> CREATOR = new ConnectionResultCreator();

	final int versionCode;
	final int errorCode;
	final PendingIntent resolution;

	public ConnectionResult(int versionCode, int errorCode, PendingIntent resolution) {
		this.versionCode = versionCode;
		this.errorCode = errorCode;
		this.resolution = resolution;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public PendingIntent getResolution() {
		return resolution;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		ConnectionResultCreator.writeToParcel(this, parcel, flags);
	}
}
