/*
 * Back button for the share email screen: it pops the fragment back stack by the MenuKeys.invite
 * entry name.
 */
package unnamed;

import android.view.View;

class ResultBackListener
  implements View.OnClickListener
{
  final ShareEmailFragment fragment;

  ResultBackListener(ShareEmailFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View view)
  {
    fragment.getFragmentManager().popBackStack(MenuKeys.invite, 1);
  }
}
