package unnamed;

/**
 * One row of a profile list (ProfileListAdapter): title, value, icon drawable and the action run
 * when the row is tapped.
 */
public class ProfileItem {
    private final String title;
    private final String value;
    private final int icon;
    public final Runnable action;

    public ProfileItem(String title, String value, int icon, Runnable action) {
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
