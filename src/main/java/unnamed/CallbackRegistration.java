/*
 * Handle whose unregister removes key from the registry's callback map, while onStart and onStop
 * do nothing.
 */
package unnamed;

import java.util.HashMap;

public final class CallbackRegistration implements CallbackHandle {

  public CallbackRegistry registry;
  public ConnectionCallback key;

  @Override
  public final void unregister() {
    ((HashMap) registry.callbacks).remove(key);
  }

  @Override
  public final void onStart() {}

  @Override
  public final void onStop() {}
}
