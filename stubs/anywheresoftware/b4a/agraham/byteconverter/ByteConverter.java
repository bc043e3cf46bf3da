// Stand-in for agraham's ByteConverter library (anywheresoftware.b4a.agraham.byteconverter.ByteConverter), big-endian.
package anywheresoftware.b4a.agraham.byteconverter;

import java.nio.ByteBuffer;

public class ByteConverter {
	public byte[] HexToBytes(String hex) {
		byte[] b = new byte[hex.length() / 2];
		for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		return b;
	}

	public long[] LongsFromBytes(byte[] bytes) {
		long[] l = new long[bytes.length / 8];
		ByteBuffer.wrap(bytes).asLongBuffer().get(l);
		return l;
	}
}
