package unnamed;

/** A compile-time code the heart-rate advertising screen reads (R8 left only the read). */
public final class Constants {
    public static final int CODE = 0;

    private Constants() {}
}
