package unnamed;

/**
 * One row of a settings list: title, value, the icon (a string resource holding the glyph, set as
 * the text of the icon view) and the action run when the row is tapped.
 */
public class SettingsItem {
    private final String title;
    private final String value;
    private final int icon;
    public final Runnable action;

    public SettingsItem(String title, String value, int icon, Runnable action) {
        this.title = title;
        this.value = value;
        this.icon = icon;
        this.action = action;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public int getIcon() {
        return icon;
    }
}
