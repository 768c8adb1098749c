/*
 * Picks a ColorPalette and passes it, with the default type scale and the caller's config, to
 * ComposeUtils.ContentWithHost. With dynamicColor on, the palette is built at composition time
 * from Android system color resources for the dark or light variant. Otherwise one of two static
 * palettes, made once in the static block from a few fixed ARGB colors, is used. ApplyTheme
 * follows the Composer2 restart-group pattern: open a group, decide whether to run, apply
 * defaults, compose, then register a restart object carrying the final darkTheme, dynamicColor and
 * config.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import java.lang.invoke.VarHandle;

public abstract class ThemeColors {

    /**
     * Static fallback for dark mode when dynamic color is off. Only its primary, secondary and
     * tertiary slots carry set colors.
     */
    public static final ColorPalette darkColors;

    /**
     * Static fallback for light mode, built the same way as darkColors.
     */
    public static final ColorPalette lightColors;

    public static final void ApplyTheme(boolean darkTheme, boolean dynamicColor, Config config, Composer2 composer, int changedFlags) {
        composer.startRestartGroup(-1705150329);
        // Fixed bits 0x32 are ORed in before the skip test. Example: changedFlags 0 gives 0x32,
        // and 0x32 & 0x93 is 0x12, not 0x92, so the body runs. changedFlags 0x80 gives 0xB2, which
        // masks to 0x92, so the body is skipped unless bit 1 forces it.
        int flags = changedFlags | 0x32;
        if (composer.shouldExecute(flags & 0x1, (flags & 0x93) != 0x92)) {
            composer.startDefaults();
            // Defaults are kept only when bit 1 is set and the composer reports them valid. In
            // every other case the caller's darkTheme and dynamicColor are replaced, so
            // dynamicColor is true after the else branch.
            if ((changedFlags & 0x1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            } else {
                // uiMode & 0x30 isolates Configuration's night-mode bits, and 0x20 is the
                // night-yes value, so darkTheme follows the system dark setting.
                darkTheme = (((Configuration) composer.consume(ContextKeys.localConfiguration)).uiMode & 0x30) == 0x20;
                dynamicColor = true;
            }
            composer.endDefaults();
            ColorPalette colors;
            if (dynamicColor) {
                // Each branch runs inside its own replace group with a distinct key, opened and
                // closed within that branch.
                composer.startReplaceGroup(-1554987648);
                // Resource colors are read through the context that the composition provides under
                // ContextKeys.localContext.
                Context context = (Context) composer.consume(ContextKeys.localContext);
                if (darkTheme) {
                    // All 43 colors for the dark scheme are read again on every run of this
                    // branch. Nothing here caches them between compositions.
                    long y = UiFunctions.colorResource(context, android.R.color.system_primary_dark);
                    long y2 = UiFunctions.colorResource(context, android.R.color.system_on_primary_dark);
                    long y3 = UiFunctions.colorResource(context, android.R.color.system_primary_container_dark);
                    long y4 = UiFunctions.colorResource(context, android.R.color.system_on_primary_container_dark);
                    // The fifth value is read from the light primary resource even in this dark
                    // block, while the other reads before y21 use dark resources.
                    long y5 = UiFunctions.colorResource(context, android.R.color.system_primary_light);
                    long y6 = UiFunctions.colorResource(context, android.R.color.system_secondary_dark);
                    long y7 = UiFunctions.colorResource(context, android.R.color.system_on_secondary_dark);
                    long y8 = UiFunctions.colorResource(context, android.R.color.system_secondary_container_dark);
                    long y9 = UiFunctions.colorResource(context, android.R.color.system_on_secondary_container_dark);
                    long y10 = UiFunctions.colorResource(context, android.R.color.system_tertiary_dark);
                    long y11 = UiFunctions.colorResource(context, android.R.color.system_on_tertiary_dark);
                    long y12 = UiFunctions.colorResource(context, android.R.color.system_tertiary_container_dark);
                    long y13 = UiFunctions.colorResource(context, android.R.color.system_on_tertiary_container_dark);
                    long y14 = UiFunctions.colorResource(context, android.R.color.system_background_dark);
                    long y15 = UiFunctions.colorResource(context, android.R.color.system_on_background_dark);
                    long y16 = UiFunctions.colorResource(context, android.R.color.system_surface_dark);
                    long y17 = UiFunctions.colorResource(context, android.R.color.system_on_surface_dark);
                    long y18 = UiFunctions.colorResource(context, android.R.color.system_surface_variant_dark);
                    long y19 = UiFunctions.colorResource(context, android.R.color.system_on_surface_variant_dark);
                    // Dark primary is read a second time here for the twentieth slot, and the next
                    // two reads switch to the light surface and on-surface resources.
                    long y20 = UiFunctions.colorResource(context, android.R.color.system_primary_dark);
                    long y21 = UiFunctions.colorResource(context, android.R.color.system_surface_light);
                    long y22 = UiFunctions.colorResource(context, android.R.color.system_on_surface_light);
                    long y23 = UiFunctions.colorResource(context, android.R.color.system_outline_dark);
                    long y24 = UiFunctions.colorResource(context, android.R.color.system_outline_variant_dark);
                    long y25 = UiFunctions.colorResource(context, android.R.color.system_surface_bright_dark);
                    // Surface-dim is read here as y26 but passed after y31 in the call below, so
                    // the argument order does not follow the read order.
                    long y26 = UiFunctions.colorResource(context, android.R.color.system_surface_dim_dark);
                    long y27 = UiFunctions.colorResource(context, android.R.color.system_surface_container_dark);
                    long y28 = UiFunctions.colorResource(context, android.R.color.system_surface_container_high_dark);
                    long y29 = UiFunctions.colorResource(context, android.R.color.system_surface_container_highest_dark);
                    long y30 = UiFunctions.colorResource(context, android.R.color.system_surface_container_low_dark);
                    long y31 = UiFunctions.colorResource(context, android.R.color.system_surface_container_lowest_dark);
                    // The fixed and fixed-dim resources have no dark or light variant, so both
                    // branches read the same twelve resources from here on.
                    long y32 = UiFunctions.colorResource(context, android.R.color.system_primary_fixed);
                    long y33 = UiFunctions.colorResource(context, android.R.color.system_primary_fixed_dim);
                    long y34 = UiFunctions.colorResource(context, android.R.color.system_on_primary_fixed);
                    long y35 = UiFunctions.colorResource(context, android.R.color.system_on_primary_fixed_variant);
                    long y36 = UiFunctions.colorResource(context, android.R.color.system_secondary_fixed);
                    long y37 = UiFunctions.colorResource(context, android.R.color.system_secondary_fixed_dim);
                    long y38 = UiFunctions.colorResource(context, android.R.color.system_on_secondary_fixed);
                    long y39 = UiFunctions.colorResource(context, android.R.color.system_on_secondary_fixed_variant);
                    long y40 = UiFunctions.colorResource(context, android.R.color.system_tertiary_fixed);
                    long y41 = UiFunctions.colorResource(context, android.R.color.system_tertiary_fixed_dim);
                    long y42 = UiFunctions.colorResource(context, android.R.color.system_on_tertiary_fixed);
                    long y43 = UiFunctions.colorResource(context, android.R.color.system_on_tertiary_fixed_variant);
                    // Argument order is y to y25, then y27 to y31, then y26, then y32 to y43,
                    // followed by the two ints 331350016 and 0, which both dynamic branches pass
                    // unchanged.
                    colors = ColorSchemes.dark(y, y2, y3, y4, y5, y6, y7, y8, y9, y10, y11, y12, y13, y14, y15, y16, y17, y18, y19, y20, y21, y22, y23, y24, y25, y27, y28, y29, y30, y31, y26, y32, y33, y34, y35, y36, y37, y38, y39, y40, y41, y42, y43, 331350016, 0);
                } else {
                    // The light branch mirrors the dark one with light resources, except for the
                    // dark primary in the fifth slot and the dark surface and on-surface in the
                    // twenty-first and twenty-second slots.
                    long y44 = UiFunctions.colorResource(context, android.R.color.system_primary_light);
                    long y45 = UiFunctions.colorResource(context, android.R.color.system_on_primary_light);
                    long y46 = UiFunctions.colorResource(context, android.R.color.system_primary_container_light);
                    long y47 = UiFunctions.colorResource(context, android.R.color.system_on_primary_container_light);
                    long y48 = UiFunctions.colorResource(context, android.R.color.system_primary_dark);
                    long y49 = UiFunctions.colorResource(context, android.R.color.system_secondary_light);
                    long y50 = UiFunctions.colorResource(context, android.R.color.system_on_secondary_light);
                    long y51 = UiFunctions.colorResource(context, android.R.color.system_secondary_container_light);
                    long y52 = UiFunctions.colorResource(context, android.R.color.system_on_secondary_container_light);
                    long y53 = UiFunctions.colorResource(context, android.R.color.system_tertiary_light);
                    long y54 = UiFunctions.colorResource(context, android.R.color.system_on_tertiary_light);
                    long y55 = UiFunctions.colorResource(context, android.R.color.system_tertiary_container_light);
                    long y56 = UiFunctions.colorResource(context, android.R.color.system_on_tertiary_container_light);
                    long y57 = UiFunctions.colorResource(context, android.R.color.system_background_light);
                    long y58 = UiFunctions.colorResource(context, android.R.color.system_on_background_light);
                    long y59 = UiFunctions.colorResource(context, android.R.color.system_surface_light);
                    long y60 = UiFunctions.colorResource(context, android.R.color.system_on_surface_light);
                    long y61 = UiFunctions.colorResource(context, android.R.color.system_surface_variant_light);
                    long y62 = UiFunctions.colorResource(context, android.R.color.system_on_surface_variant_light);
                    long y63 = UiFunctions.colorResource(context, android.R.color.system_surface_dark);
                    long y64 = UiFunctions.colorResource(context, android.R.color.system_on_surface_dark);
                    long y65 = UiFunctions.colorResource(context, android.R.color.system_outline_light);
                    long y66 = UiFunctions.colorResource(context, android.R.color.system_outline_variant_light);
                    long y67 = UiFunctions.colorResource(context, android.R.color.system_surface_bright_light);
                    // Surface-dim, y68, again goes after y73 in the call, matching the dark
                    // branch's order.
                    long y68 = UiFunctions.colorResource(context, android.R.color.system_surface_dim_light);
                    long y69 = UiFunctions.colorResource(context, android.R.color.system_surface_container_light);
                    long y70 = UiFunctions.colorResource(context, android.R.color.system_surface_container_high_light);
                    long y71 = UiFunctions.colorResource(context, android.R.color.system_surface_container_highest_light);
                    long y72 = UiFunctions.colorResource(context, android.R.color.system_surface_container_low_light);
                    long y73 = UiFunctions.colorResource(context, android.R.color.system_surface_container_lowest_light);
                    long y74 = UiFunctions.colorResource(context, android.R.color.system_primary_fixed);
                    long y75 = UiFunctions.colorResource(context, android.R.color.system_primary_fixed_dim);
                    long y76 = UiFunctions.colorResource(context, android.R.color.system_on_primary_fixed);
                    long y77 = UiFunctions.colorResource(context, android.R.color.system_on_primary_fixed_variant);
                    long y78 = UiFunctions.colorResource(context, android.R.color.system_secondary_fixed);
                    long y79 = UiFunctions.colorResource(context, android.R.color.system_secondary_fixed_dim);
                    long y80 = UiFunctions.colorResource(context, android.R.color.system_on_secondary_fixed);
                    long y81 = UiFunctions.colorResource(context, android.R.color.system_on_secondary_fixed_variant);
                    long y82 = UiFunctions.colorResource(context, android.R.color.system_tertiary_fixed);
                    long y83 = UiFunctions.colorResource(context, android.R.color.system_tertiary_fixed_dim);
                    long y84 = UiFunctions.colorResource(context, android.R.color.system_on_tertiary_fixed);
                    long y85 = UiFunctions.colorResource(context, android.R.color.system_on_tertiary_fixed_variant);
                    // Light primary y44 is passed twice, as the first and twentieth arguments,
                    // instead of being read a second time as the dark branch does.
                    colors = ColorSchemes.light(y44, y45, y46, y47, y48, y49, y50, y51, y52, y53, y54, y55, y56, y57, y58, y59, y60, y61, y62, y44, y63, y64, y65, y66, y67, y69, y70, y71, y72, y73, y68, y74, y75, y76, y77, y78, y79, y80, y81, y82, y83, y84, y85, 331350016, 0);
                }
                composer.endGroup(false);
            } else if (darkTheme) {
                composer.startReplaceGroup(2028054646);
                composer.endGroup(false);
                colors = darkColors;
            } else {
                composer.startReplaceGroup(2028055671);
                composer.endGroup(false);
                colors = lightColors;
            }
            // The chosen palette goes to ContentWithHost with a null second argument,
            // TypeScale.DEFAULT and the caller's config.
            ComposeUtils.ContentWithHost(colors, null, TypeScale.DEFAULT, config, composer, 0xd80);
        } else {
            composer.skipToGroupEnd();
        }
        // A null session leaves nothing to register. Otherwise the restart object records
        // darkTheme and dynamicColor as they stand after defaults, along with config.
        Session session = composer.endRestartGroup();
        if (session != null) {
            FlagsStateAction flagsAction = new FlagsStateAction();
            flagsAction.isEnabled = darkTheme;
            flagsAction.isVisible = dynamicColor;
            flagsAction.scope = config;
            // The fence makes the three field writes visible before the object is reachable
            // through session.callback.
            VarHandle.storeStoreFence();
            session.callback = flagsAction;
        }
    }

    static {
        // Only the primary, secondary and tertiary slots get ArgbColors values, and every other
        // color slot is 0L. The final two ints are -546 and 65535, rather than the 331350016 and 0
        // used by the dynamic schemes.
        darkColors = ColorSchemes.dark(ArgbColors.darkPrimary, 0L, 0L, 0L, 0L, ArgbColors.darkSecondary, 0L, 0L, 0L, ArgbColors.darkTertiary, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -546,
                65535);
        // Same layout as darkColors, with the light ArgbColors values and the same trailing ints.
        lightColors = ColorSchemes.light(ArgbColors.lightPrimary, 0L, 0L, 0L, 0L, ArgbColors.lightSecondary, 0L, 0L, 0L, ArgbColors.lightTertiary, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -546,
                65535);
    }
}
