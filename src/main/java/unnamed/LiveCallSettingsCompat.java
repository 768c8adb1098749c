package unnamed;

/** ProductSupport (the product catalogue's products) under the name the settings list gives it. */
public final class LiveCallSettingsCompat extends ProductSupport {
}
