/*
 * Holds 44 long constants, each filled once in the static initializer from BaseValues.
 * Thirty-three take a distinct base value, BASE_01 through BASE_33, in order. The other eleven
 * copy a field assigned earlier, so several names share one value.
 */
package unnamed;

/**
 * Declared abstract and has only static members, so it serves purely as a holder of these
 * constants.
 */
public abstract class FlagConstants {
    /**
     * Each VALUE_nn is a blank final field, assigned exactly once in the static block below rather
     * than given a literal here.
     */
    public static final long VALUE_01;
    public static final long VALUE_02;
    public static final long VALUE_03;
    public static final long VALUE_04;
    public static final long VALUE_05;
    public static final long VALUE_06;
    public static final long VALUE_07;
    public static final long VALUE_08;
    public static final long VALUE_09;
    public static final long VALUE_10;
    public static final long VALUE_11;
    public static final long VALUE_12;
    public static final long VALUE_13;
    public static final long VALUE_14;
    public static final long VALUE_15;
    public static final long VALUE_16;
    public static final long VALUE_17;
    public static final long VALUE_18;
    public static final long VALUE_19;
    public static final long VALUE_20;
    public static final long VALUE_21;
    public static final long VALUE_22;
    public static final long VALUE_23;
    public static final long VALUE_24;
    public static final long VALUE_25;
    public static final long VALUE_26;
    public static final long VALUE_27;
    public static final long VALUE_28;
    public static final long VALUE_29;
    public static final long VALUE_30;
    public static final long VALUE_31;
    public static final long VALUE_32;
    public static final long VALUE_33;
    public static final long VALUE_34;
    public static final long VALUE_35;
    public static final long VALUE_36;
    public static final long VALUE_37;
    public static final long VALUE_38;
    public static final long VALUE_39;
    public static final long VALUE_40;
    public static final long VALUE_41;
    public static final long VALUE_42;
    public static final long VALUE_43;
    public static final long VALUE_44;

    static {
        // The order of these assignments matters: every alias reads a field set above it, and
        // moving an alias above its source would be a compile error for reading an unassigned
        // final field.
        VALUE_01 = BaseValues.BASE_01;
        VALUE_02 = BaseValues.BASE_02;
        VALUE_03 = BaseValues.BASE_03;
        VALUE_04 = BaseValues.BASE_04;
        VALUE_05 = BaseValues.BASE_05;
        VALUE_06 = BaseValues.BASE_06;
        // VALUE_07 and later VALUE_18 both chain back to VALUE_06, so all three hold BASE_06.
        VALUE_07 = VALUE_06;
        VALUE_08 = BaseValues.BASE_07;
        VALUE_09 = BaseValues.BASE_08;
        VALUE_10 = BaseValues.BASE_09;
        VALUE_11 = BaseValues.BASE_10;
        VALUE_12 = BaseValues.BASE_11;
        VALUE_13 = BaseValues.BASE_12;
        VALUE_14 = BaseValues.BASE_13;
        VALUE_15 = BaseValues.BASE_14;
        VALUE_16 = BaseValues.BASE_15;
        VALUE_17 = BaseValues.BASE_16;
        VALUE_18 = VALUE_07;
        VALUE_19 = BaseValues.BASE_17;
        VALUE_20 = BaseValues.BASE_18;
        VALUE_21 = BaseValues.BASE_19;
        VALUE_22 = BaseValues.BASE_20;
        VALUE_23 = BaseValues.BASE_21;
        VALUE_24 = BaseValues.BASE_22;
        VALUE_25 = BaseValues.BASE_23;
        // VALUE_26 equals VALUE_13 (BASE_12) and VALUE_27 equals VALUE_11 (BASE_10).
        VALUE_26 = VALUE_13;
        VALUE_27 = VALUE_11;
        VALUE_28 = BaseValues.BASE_24;
        VALUE_29 = BaseValues.BASE_25;
        // VALUE_30 equals VALUE_17 (BASE_16) and VALUE_31 equals VALUE_15 (BASE_14).
        VALUE_30 = VALUE_17;
        VALUE_31 = VALUE_15;
        VALUE_32 = BaseValues.BASE_26;
        // VALUE_33, and VALUE_40 through it, both hold BASE_01.
        VALUE_33 = VALUE_01;
        VALUE_34 = BaseValues.BASE_27;
        VALUE_35 = BaseValues.BASE_28;
        VALUE_36 = BaseValues.BASE_29;
        VALUE_37 = BaseValues.BASE_30;
        VALUE_38 = BaseValues.BASE_31;
        VALUE_39 = BaseValues.BASE_32;
        VALUE_40 = VALUE_33;
        // VALUE_41 to VALUE_43 repeat VALUE_25, VALUE_23 and VALUE_21, which hold BASE_23, BASE_21
        // and BASE_19.
        VALUE_41 = VALUE_25;
        VALUE_42 = VALUE_23;
        VALUE_43 = VALUE_21;
        // The only base value assigned after the alias run, and the last of the 33.
        VALUE_44 = BaseValues.BASE_33;
    }
}
