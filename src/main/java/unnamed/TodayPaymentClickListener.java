package unnamed;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * Opens PaymentDetailsFragment for the tapped payment.
 */
class TodayPaymentClickListener implements AdapterView.OnItemClickListener {

    final TodayOperationsFragment fragment;

    TodayPaymentClickListener(TodayOperationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // No transaction is started while the activity is finishing.
        if (!fragment.getActivity().isFinishing()) {
            FragmentTransaction ft = fragment.getFragmentManager().beginTransaction();

            PaymentDetailsFragment details = new PaymentDetailsFragment();
            Bundle bundle = new Bundle(2);

            // position indexes the fragment's own list, which is the list the adapter shows. Its
            // items must be Serializable.
            bundle.putSerializable(MenuKeys.payment, (Serializable) fragment.payments.get(position));
            bundle.putBoolean(MenuKeys.isLast, false);

            details.setArguments(bundle);

            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

            // MenuKeys.isLast serves as both the fragment tag and the back-stack entry name.
            ft.replace(ViewIds.slideNavigator, details, MenuKeys.isLast);
            ft.addToBackStack(MenuKeys.isLast);
            ft.commit();
        }
    }
}
