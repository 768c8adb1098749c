package o;

/** One entry of the app settings list: its label, the options it offers and the text it shows. */
public final class AppSettingItem {
    public final String settingText;
    public final String[] options;
    public final String resourceText;

    public AppSettingItem(String settingText, String[] options, String resourceText) {
        this.settingText = settingText;
        this.options = options;
        this.resourceText = resourceText;
    }
}
