/*
 * Takes one unit of a row's product out of the cart. Each click removes the product from
 * CartManager, shows the new total in the action bar, decrements the row's count and drops the row
 * at zero. It then saves the total under "amount" and asks the activity for KeyScreen.MAIN when
 * the total is exactly 0.0.
 */
package unnamed;

import android.view.View;

import com.dravitro.smartphone.gui.KeyActivity;

class MinusClickListener implements android.view.View.OnClickListener {
    final CartFragmentAdapter adapter;
    final int position;


    MinusClickListener(CartFragmentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        CartManager.getInstance().getLayout().remove(((CartFragmentItem) adapter.items.get(position)).product);
        ((KeyActivity) adapter.fragment.getActivity()).getActionBarView().setAmount(CartManager.getInstance().getLayout().sumTotal());
        ((CartFragmentItem) adapter.fragment.cartAdapter.items.get(position)).quantity--;
        if (((CartFragmentItem) adapter.fragment.cartAdapter.items.get(position)).quantity == 0)
            adapter.fragment.cartAdapter.items.remove(position);
        adapter.fragment.cartAdapter.notifyDataSetChanged();
        adapter.fragment.putDoubleAsLong(adapter.fragment.preferencesEditor, "amount", CartManager.getInstance().getLayout().sumTotal());
        // apply commits the editor's write asynchronously, so the click does not block on storage.
        adapter.fragment.preferencesEditor.apply();
        if (CartManager.getInstance().getLayout().sumTotal() == 0.0D)
            ((KeyActivity) adapter.fragment.getActivity()).showPage(KeyScreen.MAIN);
    }
}
