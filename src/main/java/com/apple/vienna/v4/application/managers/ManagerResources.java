package com.apple.vienna.v4.application.managers;

import android.content.Context;
import android.content.res.Resources;

/** The resources the connection managers read, taken from the application's context. */
public final class ManagerResources {
    public final Context context;
    public final Resources resources;

    public ManagerResources(Context context) {
        this.context = context;
        this.resources = context.getResources();
    }
}
