/*
 * Converts a ConnectionResult to and from a parcel in a field-per-header format. writeToParcel
 * opens an object header, writes the version code as field 1, the error code as field 2 and the
 * resolution as field 3, then fills in the object's size. readFromParcel reads fields until the
 * object's end and builds the result, so a field that is absent keeps its default of 0 or null.
 * createFromParcel and newArray pass the platform's creator calls on to these methods.
 */
package com.google.android.gms.common;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public class ConnectionResultCreator implements Parcelable.Creator {
    /**
     * A null resolution is left out, since writeNull is false, and the reader then gives null for
     * it.
     */
    static void writeToParcel(ConnectionResult connectionResult, Parcel parcel, int i) {
        int headerStart = com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.beginObjectHeader(parcel);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeInt(parcel, 1, connectionResult.versionCode);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeInt(parcel, 2, connectionResult.getErrorCode());
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeParcelable(parcel, 3, connectionResult.getResolution(), i, false);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    public ConnectionResult readFromParcel(Parcel parcel) {
        // end is the position just past the object, taken from the size in its header.
        int end = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
        int errorCode = 0;
        int versionCode = 0;
        PendingIntent pendingIntent = null;
        while (parcel.dataPosition() < end) {
            int header = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readHeader(parcel);
            switch (com.google.android.gms.common.internal.safeparcel.SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    errorCode = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    pendingIntent = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                default:
                    // Skipping by the size in the header keeps the reader on field boundaries when
                    // it meets an id it does not know.
                    com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // The fields must stop exactly at end; if the last one read past it, this throws instead
        // of returning.
        if (parcel.dataPosition() == end) {
            return new ConnectionResult(versionCode, errorCode, pendingIntent);
        }
        throw new com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }

    public ConnectionResult[] newConnectionResultArray(int i) {
        return new ConnectionResult[i];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newConnectionResultArray(i);
    }
}
