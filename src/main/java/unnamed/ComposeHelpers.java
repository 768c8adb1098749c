/*
 * Two Compose-style functions built on Composer2 restart groups. Each opens a group with a fixed
 * key, folds per-argument change bits into an int, and lets the composer decide whether the body
 * runs. Each then stores a restart object holding its arguments on the session. ItemContent merges
 * the caller's TextStyleSpec into the one currently provided through composableLambda, while
 * LabeledText applies defaults, resolves an unset color and renders text with a copied style.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public abstract class ComposeHelpers {

    public static final ProviderFactory composableLambda;

    public static void ItemContent(TextStyleSpec data, Config config, Composer2 composer, int callingFlags) {
        composer.startRestartGroup(15327438);
        // Each argument adds a changed bit (4 or 32) or an unchanged bit (2 or 16). Example: with
        // data and config both unchanged and callingFlags 0, flags is 2 | 16 = 18, so (flags &
        // 0x13) equals 18 and the body is skipped unless bit 1 forces it.
        int flags = callingFlags | (composer.changed(data) ? 4 : 2) | (composer.changedInstance(config) ? 32 : 16);
        if (composer.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
            CamConstants.provide(composableLambda.createRequest(((TextStyleSpec) composer.consume(composableLambda)).merge(data)), config, composer, (flags >> 0) & 0x70 | 8);
        } else {
            composer.skipToGroupEnd();
        }
        Session session = composer.endRestartGroup();
        if (session != null) {
            RestartLambda restart = new RestartLambda(5);
            restart.first = data;
            restart.second = config;
            // The fence orders the field writes before the restart object is published to the
            // session.
            VarHandle.storeStoreFence();
            session.callback = restart;
        }
    }

    static {
        LogTag tag = LogTag.DEFAULT;
        DefaultsFactory factory = new DefaultsFactory(3);
        ProviderFactory provider = new ProviderFactory(factory, 1);
        provider.payload = tag;
        VarHandle.storeStoreFence();
        composableLambda = provider;
    }

    public static void LabeledText(String text, ElementKey key, long color, long fontSize, long letterSpacing, long tagLogTag, int resourceType, boolean flag, int defaultValue, int action, TextStyleSpec style, Composer2 composer, int flags, int defaultFlags) {
        composer.startRestartGroup(1809465675);
        int keyFlags = flags;
        if ((flags & 0x6) == 0) {
            keyFlags |= composer.changed(text) ? 4 : 2;
        }
        ElementKey paramKey = key;
        // Bit 2 of defaultFlags means key was omitted: its slot is marked with 0x30, and the key
        // is later replaced with EmptyElement.INSTANCE.
        if ((defaultFlags & 2) != 0) {
            keyFlags |= 0x30;
        } else if ((flags & 0x30) == 0) {
            keyFlags |= composer.changed(key) ? 32 : 16;
        }
        int paramStyle = keyFlags | 0x36db6d80;
        int styleFlags = (composer.changed(style) ? 8388608 : 4194304) | 0x1b6db6;
        if (composer.shouldExecute(paramStyle & 1, (0x12492493 & paramStyle) != 306783378 || (styleFlags & 0x492493) != 4793490)) {
            composer.startDefaults();
            // With bit 1 set and defaults still valid, no default is recomputed. Otherwise color,
            // the size values, resourceType, flag, defaultValue and action are overwritten
            // whatever the caller passed.
            if ((flags & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            } else {
                if ((defaultFlags & 2) != 0) {
                    paramKey = EmptyElement.INSTANCE;
                }
                color = ColorValue.Unspecified;
                fontSize = TextUnits.UNSPECIFIED;
                // Through this chain of assignments, fontSize, tagLogTag and letterSpacing all end
                // up equal to TextUnits.UNSPECIFIED in the default branch.
                tagLogTag = fontSize;
                resourceType = 0x1;
                flag = true;
                action = 0x1;
                defaultValue = Integer.MAX_VALUE;
                letterSpacing = tagLogTag;
            }
            long finalColor;
            composer.endDefaults();
            composer.startReplaceGroup(-565217106);
            // 16L stands for a color that is not set; fall back to the style, then to the ambient color
            if (color != 16L) {
                finalColor = color;
            } else {
                composer.startReplaceGroup(-565216333);
                long styleColor = style.color();
                finalColor = styleColor != 16L ? styleColor : ((ColorValue) composer.consume(ContentColorKeys.local)).packedValue;
                composer.endGroup(false);
            }
            composer.endGroup(false);
            MediaClassLoaderHolder.render(text, paramKey, TextStyleSpec.copy(style, finalColor, fontSize, letterSpacing, 0x0, tagLogTag, 16609104), resourceType, flag, defaultValue, action, composer, paramStyle << 18 & 0x70000000 | (paramStyle & 0x7e | 0xdb6c00));
        } else {
            composer.skipToGroupEnd();
        }
        Session session = composer.endRestartGroup();
        if (session != null) {
            // The captured values are the ones after defaults were applied, including a replaced
            // key, so a restart reuses them together with the original flags.
            LabeledTextRestart captured = new LabeledTextRestart();
            captured.text = text;
            captured.key = paramKey;
            captured.color = color;
            captured.fontSize = fontSize;
            captured.letterSpacing = letterSpacing;
            captured.tagLogTag = tagLogTag;
            captured.resourceType = resourceType;
            captured.flag = flag;
            captured.defaultValue = defaultValue;
            captured.action = action;
            captured.style = style;
            captured.flags = flags;
            captured.defaultFlags = defaultFlags;
            VarHandle.storeStoreFence();
            session.callback = captured;
        }
    }
}
