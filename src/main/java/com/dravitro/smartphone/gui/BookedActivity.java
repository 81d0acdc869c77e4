package com.dravitro.smartphone.gui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BookedBackClickListener;
import unnamed.BookedCancelListener;
import unnamed.BookedDismissListener;
import unnamed.BookedItemClickListener;
import unnamed.BookedPaymentAdapter;
import unnamed.CartManager;
import unnamed.LayoutIds;
import unnamed.LoadBookedPaymentsTask;
import unnamed.PaymentRecord;
import unnamed.PaymentTypeItemListener;
import unnamed.StringResourceIds;
import unnamed.WidgetIds;

/**
 * The booked payments waiting to be paid: a row each, paid with a payment type or cancelled; the
 * refresh button loads them again.
 */
public class BookedActivity extends ActionBarActivity {

    public BookedPaymentAdapter adapter;
    public List bookings = new ArrayList();
    public ListView listView;
    public View emptyView;

    public static void refreshBookings(BookedActivity activity) {
        new LoadBookedPaymentsTask(activity).execute(new Void[0]);
    }

    /**
     * A zero amount shows an error and the type list does not open, as on the tablet.
     */
    public static void showPaymentDialog(BookedActivity activity, PaymentRecord payment) {
        if (activity.isFinishing()) {
            return;
        }
        if (payment.getAmount() == 0d) {
            AlertDialog dialog = new AlertDialog.Builder(activity).create();
            dialog.setTitle(activity.getString(StringResourceIds.key_errortitle));
            dialog.setMessage(activity.getString(StringResourceIds.key_zerototal));
            dialog.setButton("OK", new BookedDismissListener(activity));
            dialog.show();
            return;
        }
        ArrayList<String> types = CartManager.getInstance().getPaymentTypes(activity, StringResourceIds.paymenttype_voucher);
        ListView typeList = new ListView(activity);
        typeList.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.select_dialog_item, types));
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(StringResourceIds.key_paymentdialog))
                .setView(typeList)
                .setNegativeButton(activity.getString(StringResourceIds.cancel), new BookedCancelListener(activity))
                .show();
        typeList.setOnItemClickListener(new PaymentTypeItemListener(activity, dialog, types, payment));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_booked);
        listView = (ListView) findViewById(WidgetIds.lvBooks);
        emptyView = findViewById(WidgetIds.tvEmpty);
        adapter = new BookedPaymentAdapter(this, this, bookings);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new BookedItemClickListener(this));
        findViewById(WidgetIds.ivLeft).setOnClickListener(new BookedBackClickListener(this));
        refreshBookings(this);
    }
}
