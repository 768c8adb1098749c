/*
 * An empty subclass whose behaviour is all inherited from BaseAppModule.
 */
package com.apple.vienna.v3.util;

import imageloader.BaseAppModule;

public class GlideAppModule extends BaseAppModule {
}
