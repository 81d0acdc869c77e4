/*
 * Stores login credentials and a few screen strings in the "MyPrefs" shared preferences. Each
 * setter commits immediately, and each getter returns "" when its key is absent.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class CredentialStore {

    /**
     * The first call captures the preferences from TimeUtil.context into the static prefs field,
     * so that context must be set by then; later calls reuse both.
     */
    public static CredentialStore getInstance() {
        if (instance == null) {
            prefs = TimeUtil.context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            instance = new CredentialStore();
        }
        return instance;
    }

    static CredentialStore instance;
    static SharedPreferences prefs;

    /**
     * Does not set prefs, so an instance built directly before any getInstance call has no
     * preferences to read.
     */
    public CredentialStore() {}

    public String getEmail() {
        return prefs.getString("email", "");
    }

    public String getPassword() {
        return prefs.getString("password", "");
    }

    public String getHome() {
        return prefs.getString("home", "");
    }

    public String getMenu() {
        return prefs.getString("menu", "");
    }

    public String getSettings() {
        return prefs.getString("settings", "");
    }

    public String getEdit() {
        return prefs.getString("edit", "");
    }

    /** The login e-mail, which is the user name. */
    public void setUsername(String username) {
        // Written under the "email" key, so getEmail returns it.
        prefs.edit().putString("email", username).commit();
    }

    public void setPassword(String password) {
        prefs.edit().putString("password", password).commit();
    }

    public void setHome(String home) {
        prefs.edit().putString("home", home).commit();
    }

    public void setMain(String main) {
        prefs.edit().putString("main", main).commit();
    }

    public void setMenu(String menu) {
        prefs.edit().putString("menu", menu).commit();
    }

    public void setSettings(String settings) {
        prefs.edit().putString("settings", settings).commit();
    }

    public void setEdit(String edit) {
        prefs.edit().putString("edit", edit).commit();
    }
}
