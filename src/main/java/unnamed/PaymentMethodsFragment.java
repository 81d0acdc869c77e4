/*
 * Payment methods settings screen. Each switch is loaded from CartManager, with AppConfig deciding
 * whether manual entry may be changed. Every editable switch then gets a listener that writes
 * changes straight back to CartManager. The magnetic switch is always shown on and locked.
 */
package unnamed;

import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

public class PaymentMethodsFragment extends Fragment {

    TextView backButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(Layout.menu_settings_payment_methods, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        backButton = (TextView) view.findViewById(ViewIds.tvBack);

        // Only the back arrow uses the ionicons font, and loading it needs the attached activity's
        // assets.
        if (isAdded()) {
            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/ionicons.ttf");
            backButton.setTypeface(typeface);
        }

        Switch cashSwitch = (Switch) view.findViewById(ViewIds.switchCash);
        Switch voucherSwitch = (Switch) view.findViewById(ViewIds.switchVoicher);
        Switch chequeSwitch = (Switch) view.findViewById(ViewIds.switchCheque);
        Switch otherSwitch = (Switch) view.findViewById(ViewIds.switchOther);

        Switch manualSwitch = (Switch) view.findViewById(ViewIds.switchManual);

        Switch magneticSwitch = (Switch) view.findViewById(ViewIds.switchMagnetic);

        // Manual entry can be toggled only when the config card flag is set, but its checked state
        // comes from CartManager either way.
        if (AppConfig.getInstance().cardFlag) {
            manualSwitch.setEnabled(true);
        } else {
            manualSwitch.setEnabled(false);
        }

        // Every setChecked here runs before any listener is attached below, so loading the saved
        // states writes nothing back to CartManager.
        manualSwitch.setChecked(CartManager.getInstance().isManualEnabled());

        // Magnetic gets no listener: it is fixed on and disabled.
        magneticSwitch.setEnabled(false);
        magneticSwitch.setChecked(true);
        cashSwitch.setChecked(CartManager.getInstance().getPaymentCash());

        otherSwitch.setChecked(CartManager.getInstance().getPaymentOther());
        voucherSwitch.setChecked(CartManager.getInstance().getPaymentVoucher());
        chequeSwitch.setChecked(CartManager.getInstance().getPaymentCheque());

        // From here on, each change immediately writes that switch's state to CartManager.
        otherSwitch.setOnCheckedChangeListener(new OtherPaymentListener(this));
        chequeSwitch.setOnCheckedChangeListener(new ChequePaymentListener(this));
        voucherSwitch.setOnCheckedChangeListener(new VoucherPaymentListener(this));
        cashSwitch.setOnCheckedChangeListener(new CashPaymentListener(this));

        manualSwitch.setOnCheckedChangeListener(new ManualPaymentListener(this));

        backButton.setOnClickListener(new PaymentBackClickListener(this));
    }
}
