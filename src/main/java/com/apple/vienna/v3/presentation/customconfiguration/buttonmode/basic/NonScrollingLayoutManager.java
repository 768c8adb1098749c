package com.apple.vienna.v3.presentation.customconfiguration.buttonmode.basic;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager whose canScrollVertically() override always returns false; everything else is inherited
 * unchanged.
 */
public final class NonScrollingLayoutManager extends LinearLayoutManager {
    public NonScrollingLayoutManager(Context context) {
        super(context);
    }

    @Override // androidx.recyclerview.widget.LinearLayoutManager
    public final boolean canScrollVertically() {
        return false;
    }
}
