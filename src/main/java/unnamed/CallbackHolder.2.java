/*
 * Base class holding one two-argument Kotlin function, fixed at construction.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public abstract class CallbackHolder {

  public final Function2 callback;

  public CallbackHolder(Function2 callback) {
    this.callback = callback;
  }
}
