package unnamed;

/**
 * One row of the phone menu (MenuEntryAdapter): title, value, the glyph (a string resource set
 * as the text of the icon view), the row's background colour and the action run when it is tapped.
 */
public class MenuEntry {
    private final String title;
    private final String value;
    private final int icon;
    private final int backgroundColor;
    public final Runnable action;

    public MenuEntry(String title, String value, int icon, int backgroundColor, Runnable action) {
        this.title = title;
        this.value = value;
        this.icon = icon;
        this.backgroundColor = backgroundColor;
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

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
