/*
 * Handles the keyboard's send action in the share field. It uses the same validation and ShareTask
 * start as ShareClickListener, and also hides the soft keyboard on success.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dravitro.smartphone.gui.ShareActivity;

public class ShareEditorActionListener implements TextView.OnEditorActionListener
{
    final ShareActivity activity;
    final EditText editText;

    public ShareEditorActionListener(final ShareActivity activity, final EditText editText)
    {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent)
    {
        // Only the send action is handled. Returning false for any other action lets the system
        // apply its default.
        if (id == EditorInfo.IME_ACTION_SEND)
        {
            if (ShareActivity.isValidEmail(activity, editText.getText().toString()))
            {
                // Hide keyboard
                InputMethodManager inputManager = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden only when the address is valid, so it stays open for
                // corrections.
                inputManager.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                ShareTask share = new ShareTask(activity);
                share.recipient = AppConfig.getInstance().getSubtitle();
                share.message = editText.getText().toString();
    
                share.execute();
            }
            else
            {
                editText.setError(activity.getString(StringResourceIds.error_field_required));
                editText.requestFocus();
            }
    
            // The action is consumed whether or not the address was valid, so it is not passed on.
            return true;
        }
        return false;
    }
}
