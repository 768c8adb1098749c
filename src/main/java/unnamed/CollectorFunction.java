/*
 * A two-argument function that ignores its change count and calls ColorFilter3.render with the
 * seven stored fields, the composer and a flag value.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import java.util.List;

public final class CollectorFunction implements Function2 {

  public List items;

  public Function0 firstCallback;

  public Function0 secondCallback;

  public ElementKey key;

  public boolean enabled;

  public String label;

  public String name;

  @Override
  public final Object invoke(Object composer, Object changes) {
    ((Integer) changes).intValue();
    List header = this.items;
    Function0 backTile = this.firstCallback;
    Function0 contentTile = this.secondCallback;
    ElementKey contentPadding = this.key;
    boolean onHeaderAction = this.enabled;
    String onHeaderText = this.label;
    String onContentAction = this.name;
    Composer2 background = (Composer2) composer;
    // The constant is passed through withChangedFlags, and the result is the last argument to
    // render.
    int i = Checks.withChangedFlags(1769473);
    ColorFilter3.render(header, backTile, contentTile, contentPadding, onHeaderAction, onHeaderText, onContentAction,
      background, i);
    return Unit.INSTANCE;
  }
}
