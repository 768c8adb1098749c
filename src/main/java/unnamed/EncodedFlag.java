/*
 * Annotation visible at runtime, with one boolean, encoded, that is false unless set.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value=RetentionPolicy.RUNTIME)
public @interface EncodedFlag {
  boolean encoded() default false;
}
