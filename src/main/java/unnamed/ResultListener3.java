/*
 * Callback with one method that receives an AddBackPressedCallback.
 */
package unnamed;

public interface ResultListener3 {
    void onResult(AddBackPressedCallback callback);
}
