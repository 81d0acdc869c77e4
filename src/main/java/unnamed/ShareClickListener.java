/*
 * On click, checks the entered text with the email validator. If it is valid, starts a ShareTask
 * with the text as the message and the app config subtitle as the recipient. Otherwise it flags
 * the field and focuses it.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.dravitro.smartphone.gui.ShareActivity;

public class ShareClickListener implements View.OnClickListener
{
    final ShareActivity activity;
    final EditText editText;

    public ShareClickListener(final ShareActivity activity, final EditText editText)
    {
        this.activity = activity;
        this.editText = editText;
    }
    
    @Override
    public void onClick(View v)
    {
        if (ShareActivity.isValidEmail(activity, editText.getText().toString()))
        {
            ShareTask share = new ShareTask(activity);
            share.recipient = AppConfig.getInstance().getSubtitle();
            share.message = editText.getText().toString();
            // A new task on each click, because an AsyncTask instance runs only once.
            share.execute();
        }
        else
        {
            editText.setError(activity.getString(StringResourceIds.error_field_required));
            editText.requestFocus();
        }
    }
}
