// Piece of unnamed/DefaultsFactory.java: cases of the switch (kind) in compute(). Kinds 1-4, 6, 7 and the default wait for their classes (StyleToken/StyleTokens/StyleSet, FloatFormatter, DefaultStyle, ThemePalette, StyleSpec, KeyedEntry, MetadataDecoderFactory) and their callers (CornerShapeResolver 1, DefaultClient 6, ViennaLoggers 7); case 5 carries the default label meanwhile.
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
                styles.quinary = senary;
                styles.senary = quinary;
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
            case 7: {
                HashMap map = new HashMap();
                ArrayList list = new ArrayList();
                // The list is new and empty, so kind 7 always returns an empty map.
                int size = list.size();
                while (i < size) {
                    Object item = list.get(i);
                    i++;
                    KeyedEntry entry = (KeyedEntry) item;
                    map.put(entry.getKey(), entry);
                }
                return map;
            }
            default:
                // Every unmatched kind gets a new instance.
                return new MetadataDecoderFactory(0);
