/*
 * Subclasses Glide's AppGlideModule with no overrides, so the base module's defaults apply.
 */
package com.apple.vienna.v4.coreutil.modules;

import com.bumptech.glide.module.AppGlideModule;

public class GlideAppModule extends AppGlideModule {
}
