package com.dravitro.smartphone.gui;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.EditText;

import java.util.Calendar;

import unnamed.EndDatePickerClickListener;
import unnamed.LayoutIds;
import unnamed.SearchClickListener;
import unnamed.StartDatePickerClickListener;
import unnamed.WidgetIds;

/**
 * Picks a first and a last day, then lists the payments between them.
 */
public class ChosenpaymentsActivity extends ActionBarActivity {

    /**
     * Epoch seconds of the picked start (00:00:00) and end (23:59:59); 0 until picked.
     */
    public long startMillis = 0;
    public long endMillis = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_chosenpayments);
        EditText start = (EditText) findViewById(WidgetIds.etStart);
        EditText end = (EditText) findViewById(WidgetIds.etEnd);
        Calendar today = Calendar.getInstance();
        start.setOnClickListener(new StartDatePickerClickListener(this, start,
                today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)));
        end.setOnClickListener(new EndDatePickerClickListener(this, end));
        findViewById(WidgetIds.btnNext).setOnClickListener(new SearchClickListener(this, start, end));
    }
}
