package unnamed;

/** A consumer of Boolean values (AndroidX's Consumer under the name SwitchCallback gives it). */
public interface BooleanSink extends androidx.core.util.Consumer<Boolean> {
}
