/*
 * Unsupported-operation error that carries the dependency that is missing. Its message is built on
 * each call from "Missing " and the dependency's string form.
 */
package unnamed;

public final class MissingDependencyException extends UnsupportedOperationException {
  public final Dependency missing;

  public MissingDependencyException(Dependency missing) {
    this.missing = missing;
  }

  @Override
  public String getMessage() {
    return "Missing " + this.missing;
  }
}
