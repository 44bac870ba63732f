/*
 * Fetches one URL over HTTP on a background thread and hands the body to a DownloadListener. start
 * sets running and launches DownloadTask, which calls download; cancel clears running, which the
 * read loop checks before each read. The body builds up in one ByteWriter. That writer goes to
 * onProgress after each chunk read, and to onComplete when the stream ends or the download is
 * cancelled.
 */
package e;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Vector;

public class Downloader{
	String url;
	DownloadListener listener;
	/**
	 * volatile, so the read loop sees a cancel made from another thread.
	 */
	volatile boolean running;
	int chunkSize;

	public Downloader(String url,DownloadListener listener){
		this.url=url;
		this.listener=listener;
	}

	public void start(){
		running=true;
		Thread th=new Thread(new DownloadTask(this));
		th.start();
	}


	/**
	 * Paired by index. When headerNames is null, a default set of three headers is sent instead.
	 */
	Vector<String> headerNames,headerValues;

	public void setChunkSize(int i){
		chunkSize=i;
	}
	public void cancel(){	
		if(running){
			running=false;
			// Only pauses the caller briefly; it does not wait for the read loop to stop.
			try{Thread.sleep(100);}catch(Throwable t2){}
		}
	}

	void download(){
		try{
			URL firstUrl=new URL(url);		 
			HttpURLConnection connection=(HttpURLConnection)firstUrl.openConnection();
			connection.setInstanceFollowRedirects(true);
			HttpURLConnection.setFollowRedirects(true);

			if(headerNames!=null){
				for(int i=0;i<headerNames.size();i++){
					connection.addRequestProperty(headerNames.elementAt(i),headerValues.elementAt(i));
				}
			}else{
				connection.addRequestProperty("Accept-Language", "en-US,en;q=0.8");
				connection.addRequestProperty("User-Agent", "Mozilla");
				connection.addRequestProperty("Referer", "google.com"); 
			}

			//normally, 3xx is redirect
			int status = connection.getResponseCode();
			boolean redirect=status!=HttpURLConnection.HTTP_OK&&(status==HttpURLConnection.HTTP_MOVED_TEMP
								  || status==HttpURLConnection.HTTP_MOVED_PERM
								  || status==HttpURLConnection.HTTP_SEE_OTHER);

			// Only one redirect is followed by hand; a further 3xx ends in onError. Set-Cookie is
			// passed on as the Cookie header, to the same host only.
			if (redirect) {        
				// get redirect url from "location" header field
				String newUrl = connection.getHeaderField("Location");  
				// get the cookie if need, for login
				String cookies = connection.getHeaderField("Set-Cookie");  
				// open the new connnection again
				URL redirectUrl = new URL(newUrl);
				connection = (HttpURLConnection) redirectUrl.openConnection();
				if (redirectUrl.getHost().equalsIgnoreCase(firstUrl.getHost()))
					connection.setRequestProperty("Cookie", cookies);
				connection.addRequestProperty("Accept-Language", "en-US,en;q=0.8");
				connection.addRequestProperty("User-Agent", "Mozilla");
				connection.addRequestProperty("Referer", "google.com");
				System.out.println("Redirect to URL : " + newUrl);   
			}

			if(connection.getResponseCode()==HttpURLConnection.HTTP_OK){
				int len=connection.getContentLength();
				try(InputStream is=connection.getInputStream()){
					if(chunkSize==0)chunkSize=1024*1024;
					// The initial buffer is the smaller of the content length and the chunk size
					// (1 MiB by default). An unknown length of -1 falls through to 128000; for
					// example, 300000 bytes with the default chunk size gives 300000.
					int cs=len<chunkSize?len:chunkSize;
					if(cs<=0)cs=128000;
					ByteWriter outs=new ByteWriter(cs,512*1024);
					int bytesRead=-1;
					int bufSize=32768;
					byte[] buf=new byte[bufSize];
					while (true) {
						if(!running)break;
						bytesRead=is.read(buf);
						if(bytesRead==-1)break;
						outs.writeBytes(buf,0,bytesRead);
						// totalLen is -1 when the server sends no length.
						listener.onProgress(this,outs,len);
					}
					listener.onComplete(this,outs);
				}
			}else{
				listener.onError(this,"Cannot connect to server.");
			}
			running=false;
		}catch(Throwable t){
			t.printStackTrace();
			// Exceptions thrown by the listener callbacks also end up here, and getMessage may be
			// null.
			listener.onError(this,t.getMessage());
		}
	}
}
