/*
 * Receives either a call's response, whose handling may throw IOException, or its failure.
 */
package unnamed;

import java.io.IOException;

public interface ResponseCallback {

    void onResponse(CallResponse response) throws IOException;

    void onFailure(IOException e);
}
