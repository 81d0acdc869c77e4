/*
 * Formats bytes as hexadecimal text: either two characters per byte, or a dump with 16 bytes per
 * row, each row led by an offset and followed by a column of printable characters. Offsets are
 * turned into four big-endian bytes by intToBytes and then into hex by the same conversion.
 */
package unnamed;

public class HexUtils {
	
	private final static char[] HEX_ARRAY = "".toCharArray();

	
	/*
	 * Dump esadecimale con colonna dei caratteri stampabili
	 */
	public static String hexDump(byte[] src, int offset, int length) {

		int srcIndex = 0, indexBuffer = 0;
		final StringBuilder sb = new StringBuilder();
		
		final byte[] buffer = new byte[16];
		
		
		// Prima dump
		sb.append("");
		sb.append(formatOffset(offset));
		
		// indexBuffer counts the bytes in the current row; when it reaches 16, the text column of
		// the full row is written and a new offset begins before the current byte.
		for (int ii = offset; ii < offset + length; ++ii, ++indexBuffer) {
			
			// buffer pieno
			if(indexBuffer == 16) {
			
				// dump buffer
				sb.append(" ");
				
				for(int jj = 0; jj < 16; jj++) {
					
					// Only bytes 33 through 125 print as themselves; space, control bytes, 126,
					// 127 and negative bytes become dots.
					if(buffer[jj] > 32 && buffer[jj] < 126) sb.append(new String(buffer, jj, 1));
					else sb.append(".");
					
				}

				// reset buffer
				sb.append("");
				sb.append(formatOffset(ii));
				indexBuffer = 0;
				
			}
			
			final byte b = src[ii];
			sb.append(" ");
			sb.append(HEX_ARRAY[(b >>> 4) & 0x0F]);
			sb.append(HEX_ARRAY[b & 0x0F]);
			buffer[indexBuffer] = b;
			
		}
		
		// Ultima dump
		if(indexBuffer != 16) {
			
			// Pads a short last row so its text column lines up, since each byte takes three
			// characters; 5 bytes leave 11 missing, giving 34 spaces.
			for(int kk = 0; kk < ((16-indexBuffer)*3)+1; kk++) sb.append(" ");
			
			for(int kk = 0; kk < indexBuffer; kk++) {
				
				if(buffer[kk] > 32 && buffer[kk] < 126) sb.append(new String(buffer, kk, 1));
				else sb.append(".");
				
			}
			
		}

		return sb.toString();
		
	}


	public static String toHexString(byte[] buffer) {
		
		return toHexStringRange(buffer, 0, buffer.length);
		
	}
	
	
	public static String toHexStringRange(byte[] src, int offset, int length) {

		// Each byte gives two characters, high nibble first; masking after >>> keeps only four
		// bits even when the byte was sign-extended.
		final char[] hexChars = new char[length * 2];
		int v, j = 0;
		
		for (int ii = offset; ii < offset + length; ii++) {
			
			v = src[ii];
			hexChars[j++] = HEX_ARRAY[(v >>> 4) & 0x0F];
			hexChars[j++] = HEX_ARRAY[v & 0x0F];
			
		}
		
		return new String(hexChars);
		
	}
	
	
	/* 
	 * Formattazione offset
	 */
	public static String formatOffset(int n) {
		
		return toHexString(intToBytes(n));
		
	}
	
	
	/*
	 * Utilizzato per offset
	 */
	public static byte[] intToBytes(int i) {

		// Big-endian: 256 gives {0, 0, 1, 0}.
		final byte[] b = new byte[4];
		int ii = 3;
		
		// Ultimi 8 bit di i sono messi in b[3]
		b[ii--] = (byte) (i & 0xFF);
		// I successivi 8 bit di i sono messi in b[2] e precedenti
		i = i >> 8;
    
		b[ii--] = (byte) (i & 0xFF);
		i = i >> 8;
		
		b[ii--] = (byte) (i & 0xFF);
		i = i >> 8;
		
		b[ii] = (byte) (i & 0xFF);
		
		return b;
	
	}
	
	
}
