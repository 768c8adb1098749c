// Piece of unnamed/DefaultsFactory.java: cases of the switch (kind) in invoke(). Kinds 1-4, 6 and the default wait for their classes (StyleToken/StyleTokens/StyleSet, FloatFormatter, DefaultStyle, ThemePalette, StyleSpec, MetadataDecoderFactory) and their callers (CornerShapeResolver 1, DefaultClient 6); case 5 carries the default label meanwhile.
            case 1:
                StyleToken primary = StyleTokens.PRIMARY;
                StyleToken secondary = StyleTokens.SECONDARY;
                StyleToken tertiary = StyleTokens.TERTIARY;
                StyleToken quaternary = StyleTokens.QUATERNARY;
                StyleToken senary = StyleTokens.SENARY;
                StyleToken quinary = StyleTokens.QUINARY;
                StyleToken septenary = StyleTokens.SEPTENARY;
                StyleToken octonary = StyleTokens.OCTONARY;

                StyleSet styles = new StyleSet();
                styles.primary = primary;
                styles.secondary = secondary;
                styles.tertiary = tertiary;
                styles.quaternary = quaternary;
                styles.quinary = quinary;
                styles.senary = senary;
                styles.septenary = septenary;
                styles.octonary = octonary;

                // Orders the field writes before the set is returned and possibly shared.
                VarHandle.storeStoreFence();
                return styles;
            case 2:
                return FloatFormatter.box(0.0F);
            case 3:
                return DefaultStyle.INSTANCE;
            case 4:
                return ThemePalette.DEFAULT;
            case 6:
                return new StyleSpec(null, 32767);
            default:
                // Every unmatched kind gets a new instance.
                return new MetadataDecoderFactory(0);
