package com.apple.vienna.v4.application.repository.local.db;

import dao.AccessoryLogDao;

import g1.q_2;

public abstract class RoomDb extends q_2 {

    /**
     * Shared instance, volatile so a write on one thread is seen by others.
     */
    public static volatile RoomDb instance;

    public static final class Companion {
    }
    public static final Companion Companion = new Companion();

    public abstract AccessoryLogDao accessoryLogDao();
}
