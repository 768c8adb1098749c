/*
 * Opens bundled assets as input streams and reports I/O failures off the calling thread by handing
 * a NotifyTask to the stored executor. openAssetStream returns null instead of throwing when the
 * asset cannot be opened by descriptor, and notifyFailure needs executor to be set before it is
 * called.
 */
package unnamed;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.invoke.VarHandle;
import java.util.concurrent.Executor;

public final class AssetFileOpener {
    public Executor executor;
    public OnEventListener listener;
    public boolean isOpen;
    public String fileName;
    public byte[] buffer;
    public File cacheFile;
    public TransferRecord[] handlers;

    public final FileInputStream openAssetStream(AssetManager assetManager, String str) throws IOException {
        try {
            // AssetManager.openFd only works on assets stored uncompressed; the
            // FileNotFoundException it throws otherwise ends in a null return.
            return assetManager.openFd(str).createInputStream();
        } catch (FileNotFoundException e) {
            String message = e.getMessage();
            if (message != null) {
                message.contains("compressed");
            }
            return null;
        }
    }

    public final void notifyFailure(int code, IOException iOException) {
        Executor executor = this.executor;
        NotifyTask task = new NotifyTask(7);
        task.owner = this;
        task.code = code;
        task.error = iOException;
        // Orders the field writes above before the task is handed to another thread.
        VarHandle.storeStoreFence();
        executor.execute(task);
    }
}
