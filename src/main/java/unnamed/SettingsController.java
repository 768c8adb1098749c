package unnamed;

/**
 * The settings fragment's callback slot on ProductSettingsPresenter (SettingsFragment clears it
 * when it stops); nothing in the first commit sets or calls it, so it declares no members.
 */
public interface SettingsController {
}
