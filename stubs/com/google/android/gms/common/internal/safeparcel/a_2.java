package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in reader of the format that c_2 writes.
 */
public class a_2 {
	/** Reads a field's header. */
	public static int a(Parcel parcel) {
		return parcel.readInt();
	}

	/** The field id in a header. */
	public static int a(int header) {
		return header & 0xFFFF;
	}

	static int size(int header) {
		return header >>> 16;
	}

	/** Reads the object's header; returns where the object ends. */
	public static int b(Parcel parcel) {
		int header = a(parcel);
		return parcel.dataPosition() + size(header);
	}

	/** Skips a field. */
	public static void b(Parcel parcel, int header) {
		parcel.setDataPosition(parcel.dataPosition() + size(header));
	}

	public static int g(Parcel parcel, int header) {
		return parcel.readInt();
	}

	/** An empty field gives null. */
	public static <T extends Parcelable> T a(Parcel parcel, int header, Parcelable.Creator<T> creator) {
		if (size(header) == 0)
			return null;
		int start = parcel.dataPosition();
		T value = creator.createFromParcel(parcel);
		parcel.setDataPosition(start + size(header));
		return value;
	}
}
