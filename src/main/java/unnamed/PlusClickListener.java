/*
 * Adds one more unit of a row's product to the cart unless the new total would break the amount
 * limit. On success it updates CartManager, the action bar amount, the row count and the saved
 * "amount" preference. On failure it shows an error dialog and changes nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.dravitro.smartphone.gui.KeyActivity;

class PlusClickListener implements android.view.View.OnClickListener {
    final CartFragmentAdapter adapter;
    final int position;

    PlusClickListener(CartFragmentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        // The total is projected before adding: a sum of 999000.0 plus a price of 1500.0 gives
        // 1000500.0, whose seven integer digits fail isAmountWithinLimit.
        Double totalAmount = Double.valueOf(CartManager.getInstance().getLayout().sumTotal() + ((CartFragmentItem) adapter.fragment.cartAdapter.items.get(position)).product.getPrice());
        if (adapter.fragment.isAmountWithinLimit(totalAmount))
        {
            CartManager.getInstance().getLayout().add(((CartFragmentItem) adapter.items.get(position)).product);
            ((KeyActivity) adapter.fragment.getActivity()).getActionBarView().setAmount(CartManager.getInstance().getLayout().sumTotal());
            ((CartFragmentItem) adapter.fragment.cartAdapter.items.get(position)).quantity++;
            adapter.fragment.cartAdapter.notifyDataSetChanged();
            adapter.fragment.putDoubleAsLong(adapter.fragment.preferencesEditor, "amount", CartManager.getInstance().getLayout().sumTotal());
            adapter.fragment.preferencesEditor.apply();
        } else
        {
            AlertDialog alert_host = (new AlertDialog.Builder(adapter.fragment.getActivity())).create();
            alert_host.setTitle(adapter.fragment.getString(StringResourceIds.error_title));
            alert_host.setMessage(adapter.fragment.getString(StringResourceIds.error_exceedamount));
            // -1 is DialogInterface.BUTTON_POSITIVE.
            alert_host.setButton(-1, "OK", new PlusErrorDialogListener(this));
            alert_host.show();
        }
    }
}
