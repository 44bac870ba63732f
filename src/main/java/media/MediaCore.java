package media;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import e.AppUtil;

/**
 * The local proxy behind every song URL: http://127.0.0.1:port?q=SOURCE answers with the bytes of
 * SOURCE. It listens on its own thread and serves each request on a thread of its own.
 */
public class MediaCore extends Thread {
	final int port;

	public MediaCore(int port) {
		this.port = port;
		setDaemon(true);
	}

	@Override
	public void run() {
		try {
			ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
			for (;;) {
				new Thread(new ProxyRequest(server.accept())).start();
			}
		} catch (IOException e) {
			// A port already taken ends here.
			AppUtil.log("MediaCore on port " + port + ": " + e);
		}
	}
}
