package unnamed;

/** The sharing-mode name record of a device (Property of type SharingName, JSON); no caller reads its fields yet. */
public final class SharingNameInfo {
}
