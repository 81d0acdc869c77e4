/*
 * OK handler of the email dialog: it reads the typed address at click time and passes it to
 * sendReceipt as the email, with null for the other two arguments.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

class ShareConfirmListener
  implements DialogInterface.OnClickListener
{
  final ShareEmailClickListener parent;
  final EditText dialogEditText;

  ShareConfirmListener(ShareEmailClickListener parent, EditText editText)
  {
    this.parent = parent;
    this.dialogEditText = editText;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    parent.fragment.sendReceipt(dialogEditText.getText().toString(), null, null);
  }
}
