/*
 * Describes the future by the tag of its completer, when the completer can still be reached.
 */
package unnamed;

public final class CompleterFuture extends AbstractFuture {

  public CompleterRef completerRef;

  @Override
  public final String describeTag() {
    FutureCompleter completer = (FutureCompleter)this.completerRef.completerReference.get();
    // The reference can be cleared, so a null completer gives a fixed message in place of the tag.
    return completer == null ? "Completer object has been garbage collected, future will fail soon" : "tag=[" + completer.tag + "]";
  }
}
