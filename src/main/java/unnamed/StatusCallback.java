/*
 * Receives request results or an error message, and reports whether it is enabled.
 */
package unnamed;

public interface StatusCallback {
   void onResults(RequestResult... results);

   void onError(String message);

   boolean isEnabled();
}
