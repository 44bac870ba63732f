package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

/**
 * Stand-in for the error of a parcel that does not read back.
 */
public class b_2 extends RuntimeException {
	public b_2(String message, Parcel parcel) {
		super(message + " (parcel size " + parcel.dataSize() + ")");
	}
}
