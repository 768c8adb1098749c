package com.apple.vienna.v4.application.repository.local.db.dao;

import com.apple.vienna.v4.coreutil.model.data.BeatsLog;

import java.util.List;

/**
 * Stores the captured log records in `beats_logs_table`.
 */
public interface BeatsLogDao {
    /** Stores the records; one with an id already stored replaces it. */
    void insert(List<BeatsLog> logs);
}
