/*
 * Holds one shared instance and no state; the constructor is private.
 */
package com.apple.vienna.v5.data.database;

public final class Schemas {
    public static final int $stable = 0;
    public static final Schemas INSTANCE = new Schemas();

    private Schemas() {}
}
