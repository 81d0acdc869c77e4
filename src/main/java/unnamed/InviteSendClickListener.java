package unnamed;

import android.view.View;
import android.widget.EditText;

class InviteSendClickListener implements View.OnClickListener
{
  final ShareEmailFragment fragment;
  final EditText emailField;

  InviteSendClickListener(ShareEmailFragment parent, EditText emailField)
  {
    this.fragment = parent;
    this.emailField = emailField;
  }

  public void onClick(View view)
  {
    String emailText = this.emailField.getText().toString();
    // Invalid input gets an error on the field and focus back, and no task starts.
    if (this.fragment.isValidEmail(emailText))
    {
      SendEmailTask task = new SendEmailTask(this.fragment);
      // Token and email are set before execute because send() reads them on the worker thread.
      task.token = SessionManager.getInstance().getToken();
      task.email = emailText;
      task.execute(new Void[0]);
    }
    else
    {
      this.emailField.setError(this.fragment.getString(ResourceIds.error_invalid_email));
      this.emailField.requestFocus();
    }
  }
}
