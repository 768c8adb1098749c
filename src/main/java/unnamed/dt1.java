package unnamed;

/** Guava's Function under the name the callers use. */
public interface dt1 extends com.google.common.base.Function {
}
