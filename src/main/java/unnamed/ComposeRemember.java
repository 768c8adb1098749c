/*
 * Supplies a ColumnMeasurePolicy for a horizontal position during composition. The default
 * position always gets the one shared defaultState, while other positions get an instance kept in
 * the composer's remember slot and rebuilt only when inputs change.
 */
package unnamed;

public abstract class ComposeRemember {
    public static final ColumnMeasurePolicy defaultState = new ColumnMeasurePolicy(Codec.DEFAULT);

    public static final ColumnMeasurePolicy rememberState(HorizontalBias position, GroupComposer composer, int i) {
        ColumnMeasurePolicy result;
        if (position.equals(Codec.DEFAULT)) {
            composer.startReplaceGroup(-1446604504);
            composer.end(false);
            result = defaultState;
        } else {
            composer.startReplaceGroup(-1446550657);
            boolean hasChanged = composer.changed(ComposeInputs.shared);
            // Worked bits: i=32 gives (32&48)==32, so it counts as changed without asking the
            // composer; i=0 gives 0^48=48, which is above 32, so composer.changed(position)
            // decides.
            if ((((i & 112) ^ 48) > 32 && composer.changed(position)) || (i & 48) == 32) {
                hasChanged = true;
            }
            Object value = composer.rememberedValue();
            if (hasChanged || value == RememberSlot.EMPTY) {
                value = new ColumnMeasurePolicy(position);
                composer.updateRememberedValue(value);
            }
            result = (ColumnMeasurePolicy) value;
            composer.end(false);
        }
        return result;
    }
}
