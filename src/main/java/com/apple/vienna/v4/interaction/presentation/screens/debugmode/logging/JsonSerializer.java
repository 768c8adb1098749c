package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging;

import com.google.gson.Gson;

/** Gson under the name the log screens use. */
public final class JsonSerializer {
    private final Gson gson = new Gson();

    public final String toJson(Object value) {
        return gson.toJson(value);
    }
}
