package unnamed;

import android.view.View;

import com.dravitro.smartphone.gui.KeyActivity;

/**
 * Action bar pay button. It starts payment directly, without the connection, authorisation or
 * zero-amount checks of PayButtonClickListener.
 */
class AmountActionBarPayClickListener implements android.view.View.OnClickListener
{

    final AmountKeypadFragment fragment;

     AmountActionBarPayClickListener(AmountKeypadFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        ((KeyActivity)fragment.getActivity()).startPayment(KeyActivity.getMessage(), AmountKeypadFragment.getAmount(), null);
    }
}
