/*
 * Accepts a URL only when it starts with one of three prefixes or contains one substring, each
 * rebuilt from a byte table. Other URLs, and null, yield null.
 */
package com.apple.bnd.tempo;

import internal.HttpRequester;

public final class UrlFilter implements HttpRequester.UrlValidator {
  private Object delegate;

  public UrlFilter(Object delegate) {
    this.delegate = delegate;
  }

	private static final byte[] encodedTable = {72, -77, 5, 2, 12, 0, -4, 3, -57, -11, 0, 58, 5, 6, -70, 51, 15, -7, -59, 52, 3, -4, 19, -1, -17, 23, -21, 14, -13, -55, 53, 12, -2, -62, 71, -68, -3, 12, 0, -4, 3, -57, -11, 0, 68, 1, -13, -57, 51, 15, -7, -59, 52, 3, -4, 19, -1, -17, 23, -21, 14, -13, -55, 53, 12, -2, -62, 71, -68, -3, 12, 0, -4, 3, -57, -11, 0, 69, -15, 8, 3, -1, -65, 51, 15, -7, -59, 52, 3, -4, 19, -1, -17, 23, -21, 14, -13, -55, 53, 12, -2, -62, 71, -68, -3, 53, 9, 3, 6, -17, 2, 12, -3, -1, 6, -70, 64, -9, 15, -69};

	// Rebuilds a string from running offsets in the table
	private static String decodeString(final short a, final short b, byte c) {
		// a = 10 gives 36 bytes, a = 9 gives 34 and a = 0 gives 16, while b = 1 lowers the start
		// value from 104 to 46.
		int length = a * 2 + 16;
		byte output[] = new byte[length];
		int n = 104 - b * 58;
		int i = 0;
		// Reads length minus one entries starting at 4 + c. For example, c = 101 with 16 bytes
		// reads indices 105 to 119, the table's last entry.
		int k = 4 + (c);
		final byte[] table = encodedTable;
		final int last = length - 1;
		while (true) {
			output[i] = (byte) n;
			if (((i++) == last)) {
				break;
			}
			n += table[k];
			++k;
		}
		return new String(output, 0);
	}
	@Override
  public final String filterUrl(String url) {
    // The null check comes first, so startsWith and contains never run on a null URL.
    if (url != null && (url.startsWith(decodeString((short) 10, (short) 0, (byte) 66).intern()) || url.startsWith(decodeString((short) 9, (short) 0, (byte) 33).intern()) || url.startsWith(decodeString((short) 9, (short) 0, (byte) 0).intern()) || url.contains(decodeString((short) 0, (short) 1, (byte) 101).intern()))) {
      return url;
    }

    return null;
  }
}
