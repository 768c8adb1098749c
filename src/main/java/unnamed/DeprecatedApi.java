package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Kotlin's Deprecated marker under its renamed name; marks an override of a deprecated API. */
@Retention(RetentionPolicy.RUNTIME)
public @interface DeprecatedApi {
}
