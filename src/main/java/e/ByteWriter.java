/*
 * Accumulates bytes in a growable array, with count marking how many are valid. toByteArray
 * returns the whole internal array, so callers must use getLength to find the written part.
 * Strings are stored as a two-byte big-endian length followed by their encoded bytes, which is the
 * form ByteReader.readString expects.
 */
package e;

public class ByteWriter{

	byte[] buf;
	int count;
	int growSize=512;
	public ByteWriter(int i){
		buf=new byte[i];
		count=0;
	}

	public ByteWriter(int initSize,int growSize){
		buf=new byte[initSize];
		this.growSize=growSize;
		count=0;
	}

	int remaining(){return buf.length-count;}

	public int writeString(String str){
		if(str==null){
			writeString("");
			return 0;
		}else{
			int utflen=0;

			int length=str.length();
			for(int i=0;i<length;i++){
				char c=str.charAt(i);
				if((c >= 0x0001) && (c <= 0x007F)){
					utflen++;
				}else if(c > 0x07FF){
					utflen += 3;
				}else{
					utflen += 2;
				}

			}

			if ((buf.length - count) < (utflen + 2)) {
				grow(count + utflen + 100);
			}

			buf[count++] = (byte)((utflen >>> 8) & 0xFF);
			buf[count++] = (byte)((utflen >>> 0) & 0xFF);

			int i=0;
			// Fast path that copies the leading ASCII run one byte per char.
			for ( i = 0; i < length; i++) {
				char c = str.charAt(i);
				if (!((c >= 0x0001) && (c <= 0x007F))) {
					break;
				}
				buf[count++] = (byte) c;
			}

			for (; i < length; i++) {
				char c = str.charAt(i);
				if ((c >= 0x0001) && (c <= 0x007F)) {
					buf[count++] = (byte) c;
				} else if (c > 0x07FF) {
					buf[count++] = (byte) (0xE0 | ((c >> 12) & 0x0F));
					buf[count++] = (byte) (0x80 | ((c >>  6) & 0x3F));
					buf[count++] = (byte) (0x80 | ((c >>  0) & 0x3F));
				} else {
					buf[count++] = (byte) (0xC0 | ((c >>  6) & 0x1F));
					buf[count++] = (byte) (0x80 | ((c >>  0) & 0x3F));
				}
			}
			return (utflen+2);
		}
	}

	public void ensureCapacity(int size){
		if(size>getLength())grow(size);
	}

	public void writeBoolean(boolean v){
		if(v)writeByte(1);
		else writeByte(0);
	}

	public void writeBytes(byte[] b,int offset,int len){
		if(remaining()<len){
			byte[] biggerBuf=new byte[buf.length+len+growSize];
			System.arraycopy(buf,0,biggerBuf,0,count);
			buf=biggerBuf;
		}
				for(int i=0;i<len;i++)buf[count+i]=b[offset+i];
				count+=len;
	}

	/**
	 * Allocates newSize plus growSize and copies over only the valid bytes.
	 */
	void grow(int newSize){
		byte[] newBuf=new byte[newSize+growSize];
		if(buf!=null && count>0)System.arraycopy(buf,0,newBuf,0,count);
		buf=newBuf;
	}

	public byte[] toByteArray(){return buf;}
	public int getLength(){return count;}

	public void writeByte(int b){
		if(count>=buf.length){
			grow(count+growSize);
		}
		buf[count++]=(byte)b;
	}

	public void reset(){count=0;}

	public void writeInt(int v){
		writeByte(v >> 24);
		writeByte(v >> 16);
		writeByte(v >> 8);
		writeByte(v >> 0);
	}

}
