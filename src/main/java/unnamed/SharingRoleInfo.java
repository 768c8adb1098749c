package unnamed;

/** The sharing-mode role record of a device (Property of type SharingRole, JSON); no caller reads its fields yet. */
public final class SharingRoleInfo {
}
