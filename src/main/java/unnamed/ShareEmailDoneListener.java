package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class ShareEmailDoneListener
  implements TextView.OnEditorActionListener
{
  final ShareEmailFragment fragment;

  ShareEmailDoneListener(ShareEmailFragment parent)
  {
    this.fragment = parent;
  }

  public boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
  {
    boolean handled = false;
    // 6 is IME_ACTION_DONE. Only that action hides the keyboard and reports the event as handled;
    // any other action falls through to default handling.
    if (actionId == 6)
    {
      ((InputMethodManager)textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(textView.getWindowToken(), 0);

      handled = true;
    }
    return handled;
  }
}
