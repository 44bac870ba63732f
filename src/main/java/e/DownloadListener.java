package e;

/**
 * Callbacks that a Downloader makes from its own thread.
 */
public interface DownloadListener{
	void onProgress(Downloader downloader,ByteWriter result,int totalLen);
	void onComplete(Downloader downloader,ByteWriter result);
	void onError(Downloader downloader,String error);
}
