package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in reader of the format that SafeParcelWriter writes.
 */
public class SafeParcelReader {
	/**
	 * Stand-in for the error of a parcel that does not read back.
	 */
	public static class ParseException extends RuntimeException {
		public ParseException(String message, Parcel parcel) {
			super(message + " (parcel size " + parcel.dataSize() + ")");
		}
	}

	public static int readHeader(Parcel parcel) {
		return parcel.readInt();
	}

	/** The field id in a header. */
	public static int getFieldId(int header) {
		return header & 0xFFFF;
	}

	static int size(int header) {
		return header >>> 16;
	}

	/** Reads the object's header; returns where the object ends. */
	public static int validateObjectHeader(Parcel parcel) {
		int header = readHeader(parcel);
		return parcel.dataPosition() + size(header);
	}

	public static void skipUnknownField(Parcel parcel, int header) {
		parcel.setDataPosition(parcel.dataPosition() + size(header));
	}

	public static int readInt(Parcel parcel, int header) {
		return parcel.readInt();
	}

	/** An empty field gives null. */
	public static <T extends Parcelable> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
		if (size(header) == 0)
			return null;
		int start = parcel.dataPosition();
		T value = creator.createFromParcel(parcel);
		parcel.setDataPosition(start + size(header));
		return value;
	}
}
