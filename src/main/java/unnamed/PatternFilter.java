package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

/** Accepts the file names that match the pattern in full. */
public final class PatternFilter implements FilenameFilter {
    public Pattern pattern;

    @Override
    public boolean accept(File dir, String name) {
        return pattern.matcher(name).matches();
    }
}
