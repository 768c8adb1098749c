/*
 * Callback receiving a request result with its JSON payload, plus status codes.
 */
package com.apple.bnd.tempo;

import internal.RequestResult;

import org.json.JSONObject;

public interface ResultCallback extends StatusCallback {
	void onResult(RequestResult result, JSONObject payload);
}
