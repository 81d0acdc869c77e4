package com.dravitro.smartphone.gui;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Patterns;
import android.widget.EditText;

import java.util.Calendar;

import unnamed.LayoutIds;
import unnamed.ReportDatePickerClickListener;
import unnamed.ReportDefaultDateClickListener;
import unnamed.ReportSubmitClickListener;
import unnamed.ReportTouchListener;
import unnamed.WidgetIds;

/**
 * Sends the PDF report of the payments between two picked days to an e-mail address.
 */
public class ReportActivity extends ActionBarActivity {

    /**
     * Shared with the listeners and the task, which read and clear it.
     */
    public static EditText emailField;

    /**
     * Epoch seconds of the picked start (00:00:00) and end (23:59:59); 0 until picked.
     */
    public long startDate = 0L;
    public long endDate = 0L;

    public static boolean isValidEmail(ReportActivity activity, String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_report);
        EditText start = (EditText) findViewById(WidgetIds.etStart);
        EditText end = (EditText) findViewById(WidgetIds.etEnd);
        emailField = (EditText) findViewById(WidgetIds.etEmail);
        Calendar today = Calendar.getInstance();
        start.setOnClickListener(new ReportDatePickerClickListener(this, start,
                today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)));
        end.setOnClickListener(new ReportDefaultDateClickListener(this, end));
        // The keyboard opens only once the field is touched.
        emailField.setFocusableInTouchMode(false);
        emailField.setOnTouchListener(new ReportTouchListener(this));
        findViewById(WidgetIds.btnSend).setOnClickListener(new ReportSubmitClickListener(this, start, end));
    }
}
