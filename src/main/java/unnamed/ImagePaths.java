package unnamed;

/**
 * Where downloaded product images are kept, under the app's files directory.
 */
public final class ImagePaths {
    public static final String DIR = "images";

    private ImagePaths() {
    }
}
