/*
 * Thread body that runs Downloader.download and prints any thrown stack trace.
 */
package e;

class DownloadTask implements Runnable{
	final Downloader owner;
	DownloadTask(Downloader owner){
		this.owner=owner;
	}

	public void run(){
		try{
			owner.download();
		}catch(Throwable t){
			t.printStackTrace();
		}
	}
}
