/*
 * Non-cancelable overlay that shows one message over a translucent white window. The constructor
 * inflates the layout, styles it and shows it at once, and setMessage later changes the text in
 * place. ProgressDialogs keeps a single instance and compares the static appContext to decide
 * whether to reuse it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

public class OverlayDialog extends Dialog {

    /**
     * Static and overwritten by every construction, so it holds the context of the latest overlay.
     */
    public static Context appContext;
    TextView messageView;

    public OverlayDialog(Context context, String message) {
        super(context, StyleIds.AppTheme);
        appContext = context;
        // With a null context nothing is built or shown and messageView stays null, which
        // setMessage tolerates.
        if (appContext != null) {
            requestWindowFeature(1);
            View myView = View.inflate(appContext, LayoutIds.fragment_overlay, null);
            this.messageView = (TextView) myView.findViewById(WidgetIds.overlay_txt);
            this.messageView.setText(message);

            // A non-empty header color must be a string Color.parseColor accepts, or it throws
            // IllegalArgumentException.
            if (AppConfig.getInstance().headerColor != null && AppConfig.getInstance().headerColor.length() > 0) {
                this.messageView.setTextColor(Color.parseColor(AppConfig.getInstance().headerColor)); // Sets the text color
            }

            // Alpha 208 of 255 makes the white backdrop about 82% opaque.
            ColorDrawable transparent = new ColorDrawable(Color.argb(208, 255, 255, 255));
            getWindow().setBackgroundDrawable(transparent);
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            // Neither back press nor an outside touch closes it; only dismiss does.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            setContentView(myView);

            // Constructing the dialog therefore also displays it.
            super.show();
        }
    }

    public void setMessage(String message) {
        if (this.messageView != null)
            this.messageView.setText(message);
    }

    public void dismiss() {
        super.dismiss();
    }
}
