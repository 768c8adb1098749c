package unnamed;

import java.io.File;

/**
 * Folders under the app's files directory.
 */
public final class FilePaths {
    /** Where downloaded resources are kept, with a trailing separator so a file name can follow. */
    public static final String downloadDir = "beats-resources" + File.separator;

    private FilePaths() {
    }
}
