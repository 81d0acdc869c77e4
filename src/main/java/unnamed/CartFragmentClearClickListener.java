package unnamed;

import android.view.View;

import com.dravitro.smartphone.gui.KeyActivity;

class CartFragmentClearClickListener implements View.OnClickListener {
    final CartFragment owner;


    CartFragmentClearClickListener(CartFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        // Resets the cart, the stored amount and the action bar, then returns to the main page.
        // The activity must be a KeyActivity.
        CartManager.getInstance().getLayout().clear();
        owner.putDoubleAsLong(owner.preferencesEditor, "amount", 0.0D);
        owner.preferencesEditor.apply();
        ((KeyActivity) owner.getActivity()).getActionBarView().setAmount(0.0D);
        ((KeyActivity) owner.getActivity()).showPage(KeyScreen.MAIN);
    }
}
