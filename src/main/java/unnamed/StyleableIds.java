/*
 * Holds fixed integer id arrays grouped by widget kind. The shown code only declares them.
 */
package unnamed;

public abstract class StyleableIds {
   public static final int[] buttonAttrs = new int[]{16843173, 16843551, 16844359, 2130968626, 2130969332};
   public static final int[] progressAttrs = new int[]{2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201};
   public static final int[] viewAttrs = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969192, 2130969202, 2130969203, 2130969204, 2130970055};
   /**
    * Each id here also appears in progressAttrs or viewAttrs.
    */
   public static final int[] textAttrs = new int[]{2130969200, 2130969201, 2130969203};
   public static final int[] switchAttrs = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
   /**
    * Its first id is the same as the first element of buttonAttrs.
    */
   public static final int[] toolbarAttrs = new int[]{16843173, 16844052};
}
