package com.ixdanex.countryandlove;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaCoreTest {
	static HttpURLConnection get(String url) throws Exception {
		return (HttpURLConnection) new URL(url).openConnection();
	}

	@Test
	public void localProxyStreamsTheSongFromItsHost() throws Exception {
		AppTestSupport.useOutsideWeb();
		MainActivity activity = AppTestSupport.launch().get();
		// http://127.0.0.1:1234?q=<stream URL from albums.d>
		String url = activity.getCurrentAlbum().currentSong().primaryUrl;
		String source = url.substring(url.indexOf("q=http://") + "q=http://".length());
		HttpURLConnection song = get(url);
		assertEquals(200, song.getResponseCode());
		byte[] bytes = Files.readAllBytes(Paths.get("stubs/web/www", source));
		assertEquals(bytes.length, song.getContentLength());
		assertArrayEquals(bytes, song.getInputStream().readAllBytes());

		assertEquals(502, get(url.replace(".wav", ".ogg")).getResponseCode());
		assertEquals(404, get("http://127.0.0.1:1234/").getResponseCode());
	}
}
