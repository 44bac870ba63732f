package com.ixdanex.countryandlove;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import web.OutsideWeb;

/** Starts the app as Robolectric launches it, and waits for its background work. */
class AppTestSupport {
	static ActivityController<MainActivity> launch() {
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	/**
	 * Points the JVM's HTTP proxy at the outside-web stand-in, started here unless http.proxyPort
	 * names one already running.
	 */
	static void useOutsideWeb() throws IOException {
		if (System.getProperty("http.proxyPort") == null) {
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(OutsideWeb.start(0).getAddress().getPort()));
		}
	}

	/** Runs the main looper until the condition holds, for up to ten seconds. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static String titleLine(MainActivity activity) {
		return text(activity.rootView, R.id.textView_album);
	}

	/** The resource that a view's background was made from. */
	static int background(View v) {
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
