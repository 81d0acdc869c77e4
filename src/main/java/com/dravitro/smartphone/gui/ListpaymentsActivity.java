package com.dravitro.smartphone.gui;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.LayoutIds;
import unnamed.LoadPaymentsTask;
import unnamed.PaymentItemClickListener;
import unnamed.PaymentListAdapter;
import unnamed.StringResourceIds;
import unnamed.WidgetIds;

/**
 * The payments between the extras "start_timestamp" and "end_timestamp" (epoch seconds as text),
 * a row each; a row opens the payment.
 */
public class ListpaymentsActivity extends ActionBarActivity {

    /**
     * Made anew on each launch; LoadPaymentsTask appends the rows to it.
     */
    public static PaymentListAdapter adapter;
    static String startTimestamp;
    static String endTimestamp;

    public TextView emptyView;
    public String emptyMessage;

    public static String getStartTimestamp() {
        return startTimestamp;
    }

    public static String getEndTimestamp() {
        return endTimestamp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_listpayments);
        startTimestamp = getIntent().getStringExtra("start_timestamp");
        endTimestamp = getIntent().getStringExtra("end_timestamp");
        emptyView = (TextView) findViewById(WidgetIds.tvEmpty);
        emptyMessage = getString(StringResourceIds.error_emptylist);

        adapter = new PaymentListAdapter(this, this, new ArrayList());
        ListView list = (ListView) findViewById(WidgetIds.lvPayments);
        list.setAdapter(adapter);
        PaymentItemClickListener listener = new PaymentItemClickListener(this);
        list.setOnItemClickListener(listener);
        new LoadPaymentsTask(this, listener).execute();
    }
}
