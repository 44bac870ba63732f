package util;

import e.ByteReader;

/**
 * Reads the app's assets through the context that FileStorage.setContext was given.
 */
public class ResourceLoader {
	/**
	 * Returns null when there is no such asset.
	 */
	public static ByteReader load(String name) {
		try {
			return FileStorage.read(FileStorage.context.getAssets().open(name));
		} catch (Throwable t) {
			return null;
		}
	}
}
