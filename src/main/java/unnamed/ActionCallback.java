/*
 * Single-method contract that accepts a Function1 callback.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface ActionCallback {
    void onResult(Function1 callback);
}
