/*
 * Holds two constant int arrays: styleableAttrs with two entries and widgetAttrs with seven. The
 * class declares nothing else.
 */
package unnamed;

public abstract class ThemeAttrs {
    public static final int[] styleableAttrs =
            new int[]{2130969331, 2130969814};

    public static final int[] widgetAttrs =
            new int[]{
                    16842931,
                    2130969347,
                    2130969348,
                    2130969349,
                    2130969398,
                    2130969408,
                    2130969409
            };
}
