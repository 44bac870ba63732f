package com.google.android.gms.common;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public class g implements Parcelable.Creator {
    /**
     * Field ids 1, 2 and 3 written here must match the cases in the reader below. headerStart is
     * passed back to the closing call.
     */
    static void a(ConnectionResult connectionResult, Parcel parcel, int i) {
        int headerStart = com.google.android.gms.common.internal.safeparcel.c_2.a(parcel);
        com.google.android.gms.common.internal.safeparcel.c_2.a(parcel, 1, connectionResult.b);
        com.google.android.gms.common.internal.safeparcel.c_2.a(parcel, 2, connectionResult.b());
        com.google.android.gms.common.internal.safeparcel.c_2.a(parcel, 3, connectionResult.c(), i, false);
        com.google.android.gms.common.internal.safeparcel.c_2.a(parcel, headerStart);
    }

    public ConnectionResult a(Parcel parcel) {
        int end = com.google.android.gms.common.internal.safeparcel.a_2.b(parcel);
        int second = 0;
        int first = 0;
        PendingIntent pendingIntent = null;
        // Fields may come in any order; each header's id picks the slot, and ids other than 1 to 3
        // go to the default branch. Missing fields keep 0, 0 and null.
        while (parcel.dataPosition() < end) {
            int header = com.google.android.gms.common.internal.safeparcel.a_2.a(parcel);
            switch (com.google.android.gms.common.internal.safeparcel.a_2.a(header)) {
                case 1:
                    first = com.google.android.gms.common.internal.safeparcel.a_2.g(parcel, header);
                    break;
                case 2:
                    second = com.google.android.gms.common.internal.safeparcel.a_2.g(parcel, header);
                    break;
                case 3:
                    pendingIntent = com.google.android.gms.common.internal.safeparcel.a_2.a(parcel, header, PendingIntent.CREATOR);
                    break;
                default:
                    com.google.android.gms.common.internal.safeparcel.a_2.b(parcel, header);
                    break;
            }
        }
        // Ending past end means a field ran over the declared size, so that is rejected with an
        // exception rather than a partly read result.
        if (parcel.dataPosition() == end) {
            return new ConnectionResult(first, second, pendingIntent);
        }
        throw new com.google.android.gms.common.internal.safeparcel.b_2("Overread allowed size end=" + end, parcel);
    }

    public ConnectionResult[] a(int i) {
        return new ConnectionResult[i];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return a(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return a(i);
    }
}
