/*
 * Single-method contract that resolves a result from a scope, two Float values, a callback and a
 * context.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface Resolver {
    Object resolve(ComposeScope composeScope, Float first, Float second, Function1 callback, ComposeContext context);
}
