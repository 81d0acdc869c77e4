/*
 * Editor-action handler for the login fields. The login action id or IME_NULL starts a login with
 * the current email and password text.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dravitro.smartphone.gui.LoginActivity;

public class LoginEditorActionListener implements TextView.OnEditorActionListener {
	final LoginActivity activity;
	
	public LoginEditorActionListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        // Returning true consumes the action; other ids return false so default handling
        // continues.
        if (id == WidgetIds.login || id == EditorInfo.IME_NULL) {
        	LoginActivity.attemptLoginFor(activity, LoginActivity.getEmailField().getText().toString(), LoginActivity.getPasswordField().getText().toString());
            return true;
        }
        return false;
    }

}
