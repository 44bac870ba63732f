package util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import e.ByteReader;
import e.ByteWriter;

/**
 * Small files in a folder, or in the context's own files folder when the folder is null.
 */
public class FileStorage {
	static Context context;

	public static void setContext(Context ctx) {
		context = ctx;
	}

	static File file(String folder, String name) {
		File dir = folder != null ? new File(folder) : context.getFilesDir();
		dir.mkdirs();
		return new File(dir, name);
	}

	/**
	 * Writes the first w.getLength() bytes. Failures are logged and ignored.
	 */
	public static void save(ByteWriter w, String folder, String name) {
		try {
			FileOutputStream out = new FileOutputStream(file(folder, name));
			out.write(w.toByteArray(), 0, w.getLength());
			out.close();
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * Returns null when there is no such file.
	 */
	public static ByteReader load(String folder, String name) {
		try {
			return read(new FileInputStream(file(folder, name)));
		} catch (Throwable t) {
			return null;
		}
	}

	static ByteReader read(InputStream in) throws IOException {
		ByteWriter w = new ByteWriter(4096);
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0; ) {
			w.writeBytes(buf, 0, n);
		}
		in.close();
		return new ByteReader(w.toByteArray(), 0, w.getLength());
	}
}
