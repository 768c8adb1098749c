package unnamed;

/**
 * The row factory SettingsFragment registers for view type 12, with the amplify group's range: it
 * binds as SliderItemBinder does. No row of the list reports view type 12.
 */
public final class RangeItemBinder extends SliderItemBinder {
}
