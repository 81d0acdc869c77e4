/*
 * Hosts a yes/no alert over a transparent, untitled window. Because the dialog is not cancelable,
 * the back key cannot dismiss it, and it closes through AlertLoginListener on Yes or
 * AlertCancelListener on No, both built with this activity.
 */
package com.dravitro.smartphone.gui;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import unnamed.StringResourceIds;
import unnamed.AlertLoginListener;
import unnamed.AlertCancelListener;

public class AlertdialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before any content is added, which is why it precedes
        // addContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Alpha 1 out of 255 makes the decor background nearly invisible, and the window
        // background is then replaced with a fully transparent ColorDrawable(0).
        getWindow().getDecorView().getBackground().setAlpha(1);
        getWindow().setBackgroundDrawable(new ColorDrawable(
                0));

        RelativeLayout layout = new RelativeLayout(this);
        addContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        // Colour 0 is fully transparent, so the layout does not cover whatever lies behind the
        // dialog.
        layout.setBackgroundColor(0);

        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle(getResources().getString(StringResourceIds.alertdialog_title)).setMessage(getResources().getString(StringResourceIds.alertdialog_text)).setCancelable(false).setPositiveButton("Yes", new AlertLoginListener(this)).setNegativeButton("No", new AlertCancelListener(this));
        AlertDialog alertD = builder1.create();
        alertD.show();
    }
}
