package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in writer of a field-per-header parcel format, read back by
 * SafeParcelReader. Every header is one int,
 * (size << 16) | id, where size counts the bytes that follow it; the whole object is a header
 * with id 0 around its fields.
 */
public class SafeParcelWriter {
	/** Opens the object; returns where its header stands. */
	public static int beginObjectHeader(Parcel parcel) {
		return begin(parcel, 0);
	}

	/** Closes what was opened at start, filling in its size. */
	public static void finishObjectHeader(Parcel parcel, int start) {
		int end = parcel.dataPosition();
		parcel.setDataPosition(start);
		int id = parcel.readInt();
		parcel.setDataPosition(start);
		parcel.writeInt((end - start - 4) << 16 | id);
		parcel.setDataPosition(end);
	}

	static int begin(Parcel parcel, int id) {
		int start = parcel.dataPosition();
		parcel.writeInt(id);
		return start;
	}

	public static void writeInt(Parcel parcel, int id, int value) {
		parcel.writeInt(4 << 16 | id);
		parcel.writeInt(value);
	}

	/** A null value is left out, or written as an empty field when writeNull is set. */
	public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
		if (value == null && !writeNull)
			return;
		int start = begin(parcel, id);
		if (value != null)
			value.writeToParcel(parcel, flags);
		finishObjectHeader(parcel, start);
	}
}
