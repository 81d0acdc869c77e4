package unnamed;

import android.view.View;

class ResultBackListener
  implements View.OnClickListener
{
  final ShareEmailFragment fragment;

  ResultBackListener(ShareEmailFragment paramShareEmailFragment)
  {
    this.fragment = paramShareEmailFragment;
  }

  public void onClick(View paramView)
  {
    // Flag 1 pops the invite entry along with everything above it.
    fragment.getFragmentManager().popBackStack(MenuKeys.invite, 1);
  }
}
