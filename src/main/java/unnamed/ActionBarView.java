package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * The sale screen's action bar (layout actionbar): the menu icon, the cart with its item count
 * (the secondary button), and the amount with the pay button.
 */
public class ActionBarView {
    final View rootView;
    final TextView menuIcon;
    final TextView cartText;
    final TextView totalText;
    final TextView payButton;

    public ActionBarView(ActionBarActivity activity) {
        rootView = activity.getLayoutInflater().inflate(LayoutIds.actionbar, null);
        menuIcon = (TextView) rootView.findViewById(WidgetIds.ivMenu);
        cartText = (TextView) rootView.findViewById(WidgetIds.tvCart);
        totalText = (TextView) rootView.findViewById(WidgetIds.tvTotal);
        payButton = (TextView) rootView.findViewById(WidgetIds.btnPay);
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(rootView, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Same colour and fallback as ToolbarController.
        int color;
        try {
            color = Color.parseColor(AppConfig.getInstance().primaryColor);
        } catch (Exception ex) {
            color = Color.parseColor("#00adee");
        }
        rootView.setBackgroundColor(color);
        actionBar.setBackgroundDrawable(new ColorDrawable(color));
    }

    public void setMenuClickListener(View.OnClickListener listener) {
        menuIcon.setOnClickListener(listener);
    }

    public void setSecondaryClickListener(View.OnClickListener listener) {
        cartText.setOnClickListener(listener);
    }

    public void setPayClickListener(View.OnClickListener listener) {
        payButton.setOnClickListener(listener);
    }

    /**
     * Shows an amount already formatted, after the euro sign.
     */
    public void setAmountText(String text) {
        totalText.setText("\u20ac " + text);
    }

    public void setAmount(double amount) {
        setAmountText(new DecimalFormat("###,##0.00", new DecimalFormatSymbols(new Locale("pt", Locale.getDefault().getLanguage()))).format(amount));
    }

    public void setTotal(double total) {
        setAmount(total);
    }

    /**
     * Shows the number of cart items with the cart's total.
     */
    public void setItemCount(int count) {
        cartText.setText(String.valueOf(count));
        setAmount(CartManager.getInstance().getLayout().sumTotal());
    }

    public void setItems(List<Product> items) {
        double total = 0;
        for (Product p : items) {
            total += p.getPrice();
        }
        cartText.setText(String.valueOf(items.size()));
        setAmount(total);
    }
}
