/*
 * Pay-button listener set by PaymentInitRunnable when the user result is "1". It sends the
 * fragment's current payment type to the host, which must be an IntegrationActivity.
 */
package unnamed;

import android.view.View;

import com.dravitro.smartphone.gui.IntegrationActivity;

class ChargeOffClick implements View.OnClickListener
{
    PaymentInitRunnable task;

    ChargeOffClick(final PaymentInitRunnable task)
    {
        this.task = task;
    }

    @Override
    public void onClick(View v)
    {
        ((IntegrationActivity) task.fragment.getActivity()).sendRequest(task.fragment.paymentType);
    }
}
