package com.dravitro.smartphone.gui;

import android.support.v7.app.ActionBarActivity;

/**
 * Only what the sale screen's files need to build; its own issue writes the screen.
 */
public class ListpaymentsActivity extends ActionBarActivity {
}
