/*
 * Round-trips a ConnectionResult through a Parcel and checks that the version code, error code and
 * resolution survive. It then corrupts the object header's declared size, so a second read must
 * fail with ParseException.
 */
package com.google.android.gms.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

@RunWith(RobolectricTestRunner.class)
public class ConnectionResultTest {
	@Test
	public void parcelKeepsTheValuesAndRejectsAFieldPastTheDeclaredEnd() {
		PendingIntent resolution = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
				new Intent("resolve"), PendingIntent.FLAG_IMMUTABLE);
		Parcel parcel = Parcel.obtain();
		new ConnectionResult(7, 2, resolution).writeToParcel(parcel, 0);
		// Rewinds so the creator reads from the start of what was just written.
		parcel.setDataPosition(0);
		ConnectionResult read = ConnectionResult.CREATOR.createFromParcel(parcel);
		assertEquals(7, read.versionCode);
		assertEquals(2, read.getErrorCode());
		assertEquals(resolution, read.getResolution());

		// The object's header now declares 4 bytes, while its first field takes 8.
		parcel.setDataPosition(0);
		// Writing at position 0 replaces only the header int; the fields after it stay as they
		// were written.
		parcel.writeInt(4 << 16);
		parcel.setDataPosition(0);
		assertThrows(SafeParcelReader.ParseException.class, () -> ConnectionResult.CREATOR.createFromParcel(parcel));
	}
}
