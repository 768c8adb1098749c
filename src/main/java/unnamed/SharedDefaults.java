/*
 * Exposes the default shared settings as an interface constant for implementers.
 */
package unnamed;

public interface SharedDefaults {
   SharedSettings defaultSettings = SharedSettings.DEFAULT;
}
