/*
 * Plain holder that groups a name with a primary and a backup file.
 */
package unnamed;

import java.io.File;

public final class FileSet
{
    public String name;
    public File primaryFile;
    public File backupFile;
}
