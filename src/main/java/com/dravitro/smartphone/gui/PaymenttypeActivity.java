package com.dravitro.smartphone.gui;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.Switch;

import unnamed.AppConfig;
import unnamed.CartManager;
import unnamed.LayoutIds;
import unnamed.PaymentTypeToggleC;
import unnamed.PaymentTypeToggleD;
import unnamed.PaymentTypeToggleE;
import unnamed.PaymentTypeToggleF;
import unnamed.PaymentTypeToggleG;
import unnamed.WidgetIds;

/**
 * The payment types the payment dialogs offer. Card and magnetic stripe are always on; manual
 * entry can be changed only where the account allows it.
 */
public class PaymenttypeActivity extends ActionBarActivity {

    Switch switchCard, switchMagnetic, switchDigit, switchCash, switchCheque, switchVoicher, switchOther;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_paymenttype);
        switchCard = (Switch) findViewById(WidgetIds.switchCard);
        switchMagnetic = (Switch) findViewById(WidgetIds.switchMagnetic);
        switchDigit = (Switch) findViewById(WidgetIds.switchDigit);
        switchCash = (Switch) findViewById(WidgetIds.switchCash);
        switchCheque = (Switch) findViewById(WidgetIds.switchCheque);
        switchVoicher = (Switch) findViewById(WidgetIds.switchVoicher);
        switchOther = (Switch) findViewById(WidgetIds.switchOther);

        switchCard.setChecked(true);
        switchCard.setEnabled(false);
        switchMagnetic.setChecked(true);
        switchMagnetic.setEnabled(false);
        switchDigit.setEnabled(AppConfig.getInstance().cardFlag);
        switchDigit.setChecked(CartManager.getInstance().isManualEnabled());
        switchCash.setChecked(CartManager.getInstance().getPaymentCash());
        switchCheque.setChecked(CartManager.getInstance().getPaymentCheque());
        switchVoicher.setChecked(CartManager.getInstance().getPaymentVoucher());
        switchOther.setChecked(CartManager.getInstance().getPaymentOther());

        // Set after the states above, so loading them writes nothing back.
        switchCash.setOnCheckedChangeListener(new PaymentTypeToggleC(this));
        switchCheque.setOnCheckedChangeListener(new PaymentTypeToggleD(this));
        switchVoicher.setOnCheckedChangeListener(new PaymentTypeToggleE(this));
        switchOther.setOnCheckedChangeListener(new PaymentTypeToggleF(this));
        switchDigit.setOnCheckedChangeListener(new PaymentTypeToggleG(this));
    }
}
