package com.apple.vienna.v4.application.repository.local.db.dao;

import com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging.model.AccessoryLogData;

/**
 * Stores captured accessory logs in `accessory_log_data_table`.
 */
public interface AccessoryLogDao {
    /** Stores the record and returns its row id. */
    long insert(AccessoryLogData log);
}
