package media;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;

import e.ByteWriter;
import e.DownloadListener;
import e.Downloader;

/**
 * One request to MediaCore. All that follows "q=" in the request target is the source URL; its
 * bytes are passed on as the Downloader receives them.
 */
class ProxyRequest implements Runnable, DownloadListener {
	final Socket socket;
	OutputStream out;
	// Bytes of the source passed on so far; -1 until the header is sent.
	int sent = -1;

	ProxyRequest(Socket socket) {
		this.socket = socket;
	}

	@Override
	public void run() {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "ISO-8859-1"));
			// For example "GET /?q=http://host/song.mp3 HTTP/1.1".
			String target = in.readLine().split(" ")[1];
			// The request headers are read and not used.
			String header = in.readLine();
			while (header != null && header.length() > 0)
				header = in.readLine();
			out = socket.getOutputStream();
			int q = target.indexOf("q=");
			if (q < 0)
				answer("404 Not Found");
			else
				new Downloader(target.substring(q + 2), this).start();
		} catch (Throwable t) {
			close();
		}
	}

	void sendHeader(String status, int length) throws IOException {
		String header = "HTTP/1.1 " + status + "\r\n";
		if (length >= 0)
			header += "Content-Length: " + length + "\r\n";
		out.write((header + "Connection: close\r\n\r\n").getBytes("ISO-8859-1"));
	}

	void answer(String status) {
		try {
			sendHeader(status, 0);
		} catch (IOException e) {
		}
		close();
	}

	void close() {
		try {
			socket.close();
		} catch (IOException e) {
		}
	}

	@Override
	public void onProgress(Downloader dl, ByteWriter content, int totalLen) {
		try {
			if (sent < 0) {
				sendHeader("200 OK", totalLen);
				sent = 0;
			}
			out.write(content.toByteArray(), sent, content.getLength() - sent);
			sent = content.getLength();
		} catch (IOException e) {
			// The player went away.
			dl.cancel();
		}
	}

	@Override
	public void onComplete(Downloader dl, ByteWriter content) {
		if (sent < 0)
			onProgress(dl, content, content.getLength());
		close();
	}

	@Override
	public void onError(Downloader dl, String error) {
		if (sent < 0)
			answer("502 Bad Gateway");
		else
			close();
	}
}
