/*
 * Holds a sheet controller and a flag for whether a drag is in progress.
 */
package unnamed;

public final class CoordinatorSheetBehavior extends AppFlags {

  public SheetController sheet;

  public boolean isDragging;
}
