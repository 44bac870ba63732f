/*
 * Reads big-endian numbers and length-prefixed strings from a private copy of a byte range, with
 * pos moving through data up to limit. A read with too few bytes left returns 0, false or null
 * instead of throwing.
 */
package e;

public class ByteReader{
	byte[] data;
	int pos=0;
	int size;
	int limit;
	static byte[] scratch=new byte[512];

	public int remaining() {
		return limit-pos;
	}

	/**
	 * When n is zero or less, data stays null and limit stays 0, so every read returns its
	 * default.
	 */
	public ByteReader(byte[] source, int i, int n) {
		if (n > 0) {
			this.data = new byte[n];
			this.size = n;
			this.limit = n;
			System.arraycopy(source, i, this.data, 0, n);
		}
	}

	public boolean readBoolean() {
		byte k = readByte();
		return k > 0;
	}

	public byte readByte() {
		if (remaining() < 1) {
			return 0;
		}
		int n = this.data[this.pos++];
		return (byte)(n < 0 ? n + 256 : n);
	}

	public String readText() {
		return readString();
	}

	public String readString() {
		if (remaining() < 2) {
			return null;
		}
		// A prefix of 0x8000 or more is negative as a short, so no bytes are read and the decoder
		// returns an empty string.
		short size = readShort();
		if (remaining() < size) {
			return null;
		}
		String result = null;

		try {
			byte[] buffer=size<scratch.length?scratch:new byte[size];
			for (int i = 0; i < size; ++i) {
				buffer[i] = readByte();
			}
			result = AppUtil.decodeUtf8(buffer, 0, size);
		} catch (Throwable throwable) {
		}

		if (result == null) {
			result = "";
		}

		return result;
	}

	public short readShort() {
		short n = 0;
		if (remaining() >= 2) {
			int n2 = 0;
			if (this.pos + 1 < this.data.length) {
				n2 = (0xFF & this.data[this.pos] + 256) << 8 | (0xFF & 256 + this.data[this.pos + 1]);
				this.pos += 2;
			}
			n = (short)n2;
		}
		return n;
	}

	public int readInt() {
		int n = 0;
		if (remaining() >= 4 && this.pos + 3 < this.data.length) {
			n = (0xFF & this.data[this.pos] + 256) << 24 | (0xFF & 256 + this.data[this.pos + 1]) << 16 | (0xFF & 256 + this.data[this.pos + 2]) << 8 | (0xFF & 256 + this.data[this.pos + 3]);
			this.pos += 4;
		}
		return n;
	}

	public byte[] getData() {
		return this.data;
	}
}
