/*
 * Wraps content in a theme by providing composition locals. ContentWithHost takes shapes from
 * shapeLocal and the HostTheme from defaultProvider, remaps its change flags and calls Content.
 * Content compares its five inputs, skips when none changed, and otherwise provides colors, host
 * theme, a ripple indication, shapes, remembered selection colors and typography before running
 * content. Both leave a restart lambda holding their original arguments and flags so the composer
 * can call them again.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public abstract class ComposeUtils{
    /**
     * Carries the HostTheme: Content provides it and ContentWithHost reads it back.
     */
    public static final ContextKey defaultProvider;

    static{
        new ContextKey(new LocalDefaultFactory(22));
        defaultProvider=new ContextKey(new LocalDefaultFactory(23));
    }

    public static final void Content(ThemeColors colors, HostTheme hostTheme, ThemeShapes shapes, ThemeTypography typography, Config content, Composer2 composer, int changed){
        composer.startRestartGroup(904511636);
        int dirty;
        // Each parameter owns a 3-bit slot in changed, at masks 14, 112, 896, 7168 and 57344 in
        // parameter order; an empty slot is filled by a comparison, for colors 4 when changed and
        // 2 when equal.
        if ((changed & 6) == 0){
            dirty = (composer.changed(colors) ? 4 : 2) | changed;
        } else{
            dirty = changed;
        }
        if ((changed & 48) == 0){
            dirty |= composer.changed(hostTheme) ? 32 : 16;
        }
        if ((changed & 384) == 0){
            dirty |= composer.changed(shapes) ? 256 : 128;
        }
        if ((changed & 3072) == 0){
            dirty |= composer.changed(typography) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0){
            dirty |= composer.changedInstance(content) ? 16384 : 8192;
        }
        // 9363 selects bit 0 plus the equal bit of every slot: if all five compare equal, dirty &
        // 9363 is 2+16+128+1024+8192 = 9362 and the second argument is false, while changed colors
        // give 4 instead of 2 and make it 9360.
        if (composer.shouldExecute(dirty & 1, (dirty & 9363) != 9362)){
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()){
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            RippleIndication indication = RippleFactory.create();
            long color = colors.primary;
            boolean colorChanged = composer.changedLong(color);
            Object selectionColors = composer.rememberedValue();
            // Rebuilt only when primary differs from last time or nothing is remembered yet;
            // otherwise the stored object is reused.
            if (colorChanged || selectionColors == ComposerMarkers.EMPTY){
                selectionColors = new SelectionColors(color, ColorValue.withAlpha(0.4f, color));
                composer.updateRememberedValue(selectionColors);
            }
            CompoundButtonHelper[] providedValues = new CompoundButtonHelper[6];
            providedValues[0] = ColorSchemeLocals.localColors.provides(colors);
            providedValues[1] = defaultProvider.provides(hostTheme);
            providedValues[2] = IndicationLocals.localIndication.provides(indication);
            providedValues[3] = CornerShapeResolver.shapeLocal.provides(shapes);
            providedValues[4] = SelectionColorLocals.localSelectionColors.provides((SelectionColors) selectionColors);
            providedValues[5] = DefaultClient.DEFAULT_CLIENT.provides(typography);
            ScreenContentLambda contentLambda = new ScreenContentLambda(1);
            contentLambda.model = typography;
            contentLambda.content = content;
            // Keeps the lambda's field writes from being reordered after the store that hands the
            // lambda on.
            VarHandle.storeStoreFence();
            CamConstants.provide(providedValues, EnumEntriesFactory.composableLambda(-1750539308, contentLambda, composer), composer, 56);
        } else{
            composer.skipToGroupEnd();
        }
        Session session = composer.endRestartGroup();
        if (session != null){
            ContentRestartLambda restartLambda = new ContentRestartLambda();
            restartLambda.colors = colors;
            restartLambda.hostTheme = hostTheme;
            restartLambda.shapes = shapes;
            restartLambda.typography = typography;
            restartLambda.content = content;
            restartLambda.changed = changed;
            VarHandle.storeStoreFence();
            session.callback = restartLambda;
        }
    }

    public static final void ContentWithHost(ThemeColors colors, ThemeShapes shapes, ThemeTypography typography, Config content, Composer2 composer, int changed){
        composer.startRestartGroup(-449719819);
        int dirty;
        if ((changed & 6) == 0){
            dirty = (composer.changed(colors) ? 4 : 2) | changed;
        } else{
            dirty = changed;
        }
        if ((changed & 48) == 0){
            // Shapes is never compared; its slot is marked 16 so it cannot force execution on its
            // own.
            dirty |= 16;
        }
        if ((changed & 384) == 0){
            dirty |= composer.changed(typography) ? 256 : 128;
        }
        if ((changed & 3072) == 0){
            dirty |= composer.changedInstance(content) ? 2048 : 1024;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 1171) != 1170)){
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()){
                composer.skipToGroupEnd();
            } else{
                // Unless the defaults group is skipped, the passed shapes is replaced by the value
                // of shapeLocal.
                shapes = (ThemeShapes) composer.consume(CornerShapeResolver.shapeLocal);
            }
            // -113 clears bits 4 to 6, the shapes slot.
            int defaultsMask = dirty & -113;
            ThemeShapes resolvedShapes = shapes;
            composer.endDefaults();
            HostTheme hostTheme = (HostTheme) composer.consume(defaultProvider);
            int shifted = defaultsMask << 3;
            // Maps flags into Content's layout: colors stays at mask 14, and shifting by 3 moves
            // typography from 896 to 7168 and content from 7168 to 57344; hostTheme and shapes get
            // no bits, so Content compares them itself.
            Content(colors, hostTheme, resolvedShapes, typography, content, composer, defaultsMask & 14 | shifted & 7168 | shifted & 57344);
            shapes = resolvedShapes;
        } else{
            composer.skipToGroupEnd();
        }
        Session session = composer.endRestartGroup();
        if (session != null){
            ContentWithHostRestartLambda restartLambda = new ContentWithHostRestartLambda();
            restartLambda.colors = colors;
            restartLambda.shapes = shapes;
            restartLambda.typography = typography;
            restartLambda.content = content;
            restartLambda.changed = changed;
            VarHandle.storeStoreFence();
            session.callback = restartLambda;
        }
    }
}
