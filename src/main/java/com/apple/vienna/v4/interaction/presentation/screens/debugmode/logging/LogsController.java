package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging;

import com.apple.vienna.v4.application.repository.local.db.dao.BeatsLogDao;
import com.apple.vienna.v4.coreutil.model.data.BeatsLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stores the captured log records and lists the log files that a share hands to the receiving app.
 */
public final class LogsController {
    public final LogsFileStore fileStore;
    public final BeatsLogDao beatsLogDao;
    /** Files handed on by the share in progress; release() forgets them. */
    public final List<String> sharedFiles = new ArrayList<>();

    public LogsController(LogsFileStore fileStore, BeatsLogDao beatsLogDao) {
        this.fileStore = fileStore;
        this.beatsLogDao = beatsLogDao;
    }

    public final void storeLogs(List<BeatsLog> logs) {
        beatsLogDao.insert(logs);
    }

    /** Content URIs of the files in the crash files folder, which the receiving app is allowed to read. */
    public final synchronized ArrayList<String> collectLogFiles() {
        File[] files = new File(fileStore.context.getFilesDir(), "crash_files").listFiles();
        if (files != null) {
            for (File file : files) {
                sharedFiles.add(LogDataRepositoryKt.readableUriString(fileStore.context, file));
            }
        }
        return new ArrayList<>(sharedFiles);
    }

    public final synchronized void release() {
        sharedFiles.clear();
    }
}
