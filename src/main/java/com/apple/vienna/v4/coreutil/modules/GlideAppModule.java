package com.apple.vienna.v4.coreutil.modules;

import unnamed.Coroutines;

/**
 * Declares nothing of its own; all behaviour comes from the superclass.
 */
public class GlideAppModule extends Coroutines {
}
