/*
 * Queues file downloads one at a time and tells waiting callbacks how each one ended. enqueue
 * records a callback per URL and skips URLs whose file already exists with content. Otherwise it
 * adds a pending file set and starts a download if none is running. startDownload hands the URL to
 * a JobIntentService with a result receiver. finish clears the running flag, removes the file sets
 * its predicate matches, and starts the first one left. The callback map is static, so it is
 * shared by every instance.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.JobIntentService;

import com.apple.vienna.v4.interaction.system.services.DownloaderJobIntentService;

import java.io.File;
import java.lang.invoke.VarHandle;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class FileDownloadManager implements Authenticator {

    /**
     * URL to the list of callbacks waiting on it; notifyListeners empties each list after calling
     * it.
     */
    public static final HashMap listeners = new HashMap();
    /**
     * True from startDownload until finish, and keeps enqueue from starting a second download.
     */
    public boolean downloading;
    public final Lazy lazyContext;
    /**
     * Pending downloads in order; finish starts the first remaining entry.
     */
    public final ArrayList fileSets;

    public FileDownloadManager() {
        "vienna_".concat(FileDownloadManager.class.getSimpleName());
        fileSets = new ArrayList();
        lazyContext = LazyFactory.lazy(
                LazyMode.SYNCHRONIZED,
                new InstanceProvider(24));
    }

    public static void notifyListeners(String str, boolean z) {
        try {
            // Any exception while notifying is swallowed, so one failing callback stops the
            // remaining callbacks and the clear.
            List list = (List) listeners.get(str);
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ((DownloadCallback) it.next()).onResult(z);
                }
                list.clear();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public final void enqueue(File file, String str, DownloadCallback listener) {
        file.getClass();
        str.getClass();
        if (listener != null) {
            HashMap hashMap = listeners;
            if (!hashMap.containsKey(str)) {
                hashMap.put(str, new ArrayList());
            }
            List list = (List) hashMap.get(str);
            if (list != null) {
                if (!list.contains(listener)) {
                    list.add(listener);
                }
                // A second callback for the same URL only waits, because the first enqueue already
                // started or queued the download.
                if (list.size() > 1) {
                    return;
                }
            }
        }
        String fileName = Uri.parse(str).getLastPathSegment();
        if (fileName != null) {
            File file2 =
                    new File(file.getAbsolutePath() + File.separator + ImagePaths.DIR);
            final File file3 = new File(file2, fileName);
            // An existing non-empty file counts as already present, and its callbacks are told
            // false without downloading.
            if (file3.exists() && file3.length() > 0) {
                File absoluteFile = file3.getAbsoluteFile();
                file3.length();
                Objects.toString(absoluteFile);
                notifyListeners(str, false);
            } else {
                final ArrayList matches = new ArrayList();
                ArrayList arrayList = fileSets;
                int i = 0;
                int size = arrayList.size();
                while (i < size) {
                    Object item = arrayList.get(i);
                    i++;
                    if (Intrinsics.areEqual(((FileSet) item).name, str)) {
                        matches.add(item);
                    }
                }
                // A URL is queued only once, by name match.
                if (CollectionsKt.toList(matches).isEmpty()) {
                    FileSet mapBuilder = new FileSet();
                    mapBuilder.name = str;
                    // The directory is stored as primaryFile and the file as backupFile, matching
                    // the argument order that finish passes back to startDownload.
                    mapBuilder.primaryFile = file2;
                    mapBuilder.backupFile = file3;
                    arrayList.add(mapBuilder);
                }
                if (!downloading) {
                    startDownload(str, file2, file3);
                }
            }
        }
    }

    public final void startDownload(String str, File file, File file2) {
        downloading = true;
        final FirmwareDownloader downloaderController = (FirmwareDownloader) lazyContext.getValue();
        FileDownloadListener transitionContext = new FileDownloadListener();
        transitionContext.owner = this;
        transitionContext.directory = file;
        transitionContext.url = str;
        transitionContext.file = file2;
        VarHandle.storeStoreFence();
        downloaderController.getClass();
        String fileName = Uri.parse(str).getLastPathSegment();
        Context context = downloaderController.context;
        if (str == null) {
            throw new InvalidParameterException();
        }
        Intent intent = new Intent(context, DownloaderJobIntentService.class);
        intent.putExtra("FILE_URL", str);
        intent.putExtra("STATUS_LISTENER", new DownloadResultReceiver(context, str, fileName, transitionContext));
        int jobId = DownloaderJobIntentService.jobId;
        // Work is enqueued under the fixed job id 5007.
        JobIntentService.enqueueWork(context, DownloaderJobIntentService.class, 5007, intent);
    }

    public final void finish(String str) {
        str.getClass();
        downloading = false;
        CountedAction action = new CountedAction(6);
        action.value = str;
        VarHandle.storeStoreFence();
        DevicePredicate predicate = new DevicePredicate(0);
        predicate.delegate = action;
        VarHandle.storeStoreFence();
        ArrayList arrayList = fileSets;
        // Removes entries chosen by a predicate built from the finished URL, then continues with
        // the next queued set, if any.
        arrayList.removeIf(predicate);
        if (arrayList.size() > 0) {
            startDownload(((FileSet) CollectionsKt.first(arrayList)).name, ((FileSet) CollectionsKt.first(arrayList)).primaryFile, ((FileSet) CollectionsKt.first(arrayList)).backupFile);
        }
    }
}
