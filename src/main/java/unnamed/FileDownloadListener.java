package unnamed;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Hears one FileDownloadManager download: the bytes are written to file (its folder made first),
 * the URL's listeners are told true, and the manager starts its next download. A failed or
 * cancelled download keeps nothing and tells them false.
 */
public final class FileDownloadListener implements DownloadListener {
    public FileDownloadManager owner;
    public File directory;
    public String url;
    public File file;

    @Override
    public void onStarted() {
    }

    @Override
    public void onCompleted(ByteArrayInputStream stream, String name) {
        this.directory.mkdirs();
        try (FileOutputStream out = new FileOutputStream(this.file)) {
            stream.transferTo(out);
        } catch (IOException e) {
            e.getMessage();
            this.file.delete();
            onFailed();
            return;
        }
        FileDownloadManager.notifyListeners(this.url, true);
        this.owner.finish(this.url);
    }

    @Override
    public void onProgress() {
    }

    @Override
    public void onFailed() {
        FileDownloadManager.notifyListeners(this.url, false);
        this.owner.finish(this.url);
    }

    @Override
    public void onCancelled() {
        onFailed();
    }
}
