/*
 * Callback that receives a parsed JSON result in addition to status codes.
 */
package com.apple.bnd.tempo;

import org.json.JSONObject;

public interface JsonCallback extends StatusCallback {
	void handleJsonResponse(JSONObject jsonResult);
}
