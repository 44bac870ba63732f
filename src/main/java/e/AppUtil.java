/*
 * Static helpers used by the other classes: free external storage in megabytes, clock-style
 * durations, a byte decoder used by ByteReader, cache-key and URL escaping of strings, and verbose
 * logging under one fixed tag. decodeUtf8 may reuse the static sharedBuf, so that buffer's state
 * carries over between calls.
 */
package e;

import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.net.URLEncoder;

public class AppUtil{
	public static StringBuffer sharedBuf=new StringBuffer();
	public static String text="";
	/**
	 * Multiplies available blocks by block size as a long before dividing by 1024*1024. For
	 * example, 262144 free blocks of 4096 bytes give 1024; any partial megabyte is dropped.
	 */
	public static long getFreeSpaceMb(){
		
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		int availableBlocks = stat.getAvailableBlocks();
		long free=(long) stat.getBlockSize() *availableBlocks;
		int freeMb=(int)(free/(1024*1024));
		
		return freeMb;
		
	}
	
	/**
	 * Takes seconds. 125 gives "02:05", while 3725 splits into 1 hour, 2 minutes and 5 seconds and
	 * gives "1:02:05"; the hour field appears only when it is non-zero.
	 */
	public static String formatDuration(int duration){
		
		int hours=duration/3600;
		int minutes=(duration%3600)/60;
		int seconds=duration%60;
		
		if(hours==0){
			return String.format("%02d:%02d",minutes,seconds);
		}else return String.format("%d:%02d:%02d",hours,minutes,seconds);
		
	}

	// Decodes UTF-8 style sequences (up to 6 bytes each) from buffer[i..p); unknown lead bytes give '\0'
	public static String decodeUtf8(byte[] buffer,int i,int p) {
		if(buffer==null || (p-i)<=0)return "";
		// sharedBuf is reused only when its current length is more than twice p; otherwise a fresh
		// buffer is made. Either one is cleared before use.
		StringBuffer sb=p<sharedBuf.length()/2?sharedBuf:new StringBuffer();
		sb.setLength(0);
		for (; i < p; ++i) {
			int n = buffer[i];
			
			// Java bytes are signed, so adding 256 maps -128..-1 onto 128..255.
			if(n<0){
				n=256+n;
			}
			
			if (n <= 127) {
				sb.append((char)n);
				continue;
			}
			
			// Takes the lead's low five bits times 64 plus the continuation byte minus 128. For
			// example, 0xC3 0xA9 gives 3*64+41 = 233. i is advanced inside the index, so the
			// loop's ++i skips the consumed byte.
			if (n >= 192 && n <= 223) {
				int n2 = buffer[i = i + 1];
				if(n2<0){
					n2=256+n2;
				}
				n2 -= 128; 
				sb.append((char)(n2+(n - 192) * 64)); 
				continue;
			}
			// For example, 0xE2 0x82 0xAC gives 2*4096 + 2*64 + 44 = 8364.
			if (n >= 224 && n <= 239) {
				int n3 = buffer[i + 1];
				if(n3<0){
					n3=256+n3;
				}
			    n3 -= 128;          
			    int n4 = buffer[i + 2];
			    if(n4<0){
			    	n4=256+n4;
				}
			    n4 -= 128;          
				sb.append((char)(n4+(n3 * 64)+(n - 224) * 4096)); 
				i += 2;
				continue; 
			}
			
			// The four- to six-byte forms build values above 0xFFFF, and the char cast keeps only
			// their low 16 bits.
			if (n >= 240 && n <= 247) {
				int n5 = buffer[i + 1];
				if(n5<0)n5=256+n5;
				
			    n5 -= 128; 
			    
			    int n6 = buffer[i + 2];
			    if(n6<0)n6=256+n6;
			    
			    n6 -= 128;          
			    int n7 = buffer[i + 3];
			    if(n7<0)n7=256+n7;
			    n7 -= 128;          
				sb.append((char)(n7+(n5 * 4096+(n-240) * 262144+n6 * 64))); 
				i += 3;          
				continue;
			}
			
			if (n >= 248 && n <= 251) {
				int n9 = buffer[i + 1];
				if(n9<0)n9=256+n9;
				
				
			    n9 -= 128; 
			    
			    int n10 = buffer[i + 2];
			    if(n10<0)n10=256+n10;
			    
			    n10 -= 128;          
			    int n11 = buffer[i + 3];
			    if(n11<0)n11=256+n11;
			    n11 -= 128;          
			    
			    
			    int n12=buffer[i + 4];
			    if(n12<0)n12=256+n12;
				sb.append((char)(n9 * 262144+(n-248) * 16777216+n10 * 4096+ n11 * 64 +(n12-128)));
				i += 4;
				continue; 
			}

			if (n >= 252 && n <= 253) {
				int n14 = buffer[i + 1];
			    if(n14<0)n14=256+n14;
			    n14 -= 128;          
			    int n15 = buffer[i + 2];
			    if(n15<0)n15=256+n15;
			    n15 -= 128;          
			    int n16 = buffer[i + 3];
			    if(n16<0)n16=256+n16;
			    n16 -= 128;          
			    int n17 = buffer[i + 4];
			    if(n17<0)n17=256+n17;
			    n17 -= 128;          
			    int n18 = buffer[i + 5];
			    if(n18<0)n18=256+n18;
			    n18 -= 128; 
				sb.append((char)(n14 *  16777216 + (n-252) * 1073741824 + n15 *262144+n16 * 4096+n17 * 64 +n18)); 
				i += 5;          
				continue;
			}

			sb.append((char)0);
		}
		
		return sb.toString();
	}		

	public static void log(final String str){
		Log.v("countryNlove",str);
	}

	public static String toFileKey(String key){
		if(key==null)return "";
		key=key.replace('/','_').replace(':','_').replace('?','_').replace('=','_').replace('-','_').replace(',','_').replace('(','_').replace(')','_').replace('\'','_').toLowerCase();
		int i1=key.length()>44?key.length()-44:0;
		return key.substring(i1);
	}
	
	/**
	 * Returns the value unencoded if encoding throws anything.
	 */
	public static String urlEncode(final String value) {
		try{
			return URLEncoder.encode(value, "utf-8");
		}catch (Throwable ex) {
		}
		return value;	
	}
	
	static byte[] bufA=new byte[50];
	static byte[] bufB=new byte[50];
	static int[] order={0,3,2,5, 0,3, 5,1,4,6,2,4};
	static int counter=0;

}
