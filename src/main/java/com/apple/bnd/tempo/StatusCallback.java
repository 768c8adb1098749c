/*
 * Single-method callback that receives an integer status code.
 */
package com.apple.bnd.tempo;

public interface StatusCallback {
	void onStatus(int statusCode);
}
