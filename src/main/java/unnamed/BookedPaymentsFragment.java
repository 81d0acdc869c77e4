/*
 * Screen that lists booked payments and runs the dialogs that collect one of them. onResume starts
 * BookedFragmentLoadTask each time, and showPaymentList shows either the list or an empty-state
 * layout. showPaymentTypeDialog checks the booking and total and offers the enabled payment
 * methods; showAmountDialog then takes the tendered amount, with AmountTextWatcher and
 * updateConfirmButton gating Continue. Views, adapter, payment lists and selectedIndex are static,
 * shared with listeners and with removeSelectedPayment, so they belong to whichever instance last
 * ran onViewCreated.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BookedPaymentsFragment extends Fragment {

    public Context context;
    /**
     * Static so that the static removeSelectedPayment can reach them without an instance;
     * onViewCreated reassigns them.
     */
    static ListView paymentsList;
    static RelativeLayout noResultsLayout;
    public static Dialog paymentDialog;
    static BookedPaymentListAdapter adapter;
    TextView backButton, refreshButton;
    ProgressBar progressBar;
    static List bookedPayments;
    static List filteredPayments;
    TabletBookedPaymentTask paymentTask = null;
    /**
     * Stays null until showAmountDialog shows the amount dialog; AmountTextWatcher checks for
     * null, while updateConfirmButton and CloseAmountListener use it directly.
     */
    public AlertDialog amountDialog = null;
    public static Typeface iconTypeface = null;
    /**
     * -1 means no payment is selected; removeSelectedPayment needs a valid position here and
     * resets it to -1 afterwards.
     */
    static int selectedIndex = -1;

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {

        View view = inflater.inflate(Layout.menu_list_operation, container, false);
        // getActivity is needed for the context and the font asset, so they are set only while
        // attached; later code null-checks iconTypeface before using it.
        if (isAdded()) {
            context = getActivity();
            iconTypeface = Typeface.createFromAsset(getActivity().getAssets(),"fonts/ionicons.ttf");
        }
        return view;

    }

    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {

        TextView tvDayOperation = (TextView) view.findViewById(ViewIds.dayOperationTitle);
        tvDayOperation.setText(getResources().getString(ResourceIds.title_bookedpayments));
        if(iconTypeface != null) {
            ((TextView) view.findViewById(ViewIds.noResultsIcon)).setTypeface(iconTypeface);
        }

        progressBar = (ProgressBar) view.findViewById(ViewIds.progressBar1);
        paymentsList = (ListView) view.findViewById(ViewIds.lvPayments);
        noResultsLayout = (RelativeLayout) view.findViewById(ViewIds.noResultsLT);

        backButton = (TextView) view.findViewById(ViewIds.tvBack);
        refreshButton = (TextView) view.findViewById(ViewIds.tvRefresh);
        if (iconTypeface != null) {
            backButton.setTypeface(iconTypeface);
            refreshButton.setTypeface(iconTypeface);
        }

        backButton.setOnClickListener(new BackClickListener(this));
        refreshButton.setOnClickListener(new BookedPaymentsRefreshClickListener(this));

    }

    @Override
    public void onResume() {
        // Runs on every resume, so the list reloads whenever the screen comes back into view.
        new BookedFragmentLoadTask(this).execute();
        super.onResume();
    }

    final void showPaymentList(List list) {

        // Null or empty input shows the empty-state layout; a non-empty list is shown only while
        // attached, because the adapter needs the activity.
        if (list != null && list.size() != 0) {

            if (isAdded()) {
                adapter = new BookedPaymentListAdapter(this, getActivity(), Layout.listview_booked_payment, list);
                paymentsList.setAdapter(adapter);
                noResultsLayout.setVisibility(View.GONE);
                paymentsList.setVisibility(View.VISIBLE);
            }

        } else {
            noResultsLayout.setVisibility(View.VISIBLE);
            paymentsList.setVisibility(View.GONE);
        }
    }

    public void showPaymentTypeDialog(final String bookingStan, final Double totalAmount) {

        // for AXA the booking STAN must be 8 characters long
        if (AppConfig.getInstance().getTitle().equals("AXA") && bookingStan.length() != 8) {
            if (isAdded()) {
                getActivity().runOnUiThread(new BookedErrorDialogRunnable(this));
            }
            return;
        }

        // The comparison unboxes totalAmount, so it must not be null. When the fragment is
        // detached a zero total falls through, and the isAdded check below then skips the dialog.
        if (totalAmount == 0.00 && isAdded()) {
            getActivity().runOnUiThread(new ZeroTotalDialogRunnable(this));
            return;
        }

        final ArrayList paymentMethods = new ArrayList();

        // Card is always offered and always first; the rest follow the CartManager flags in this
        // order. BookedPaymentsMethodClickListener matches on these labels, so they must stay distinct.
        paymentMethods.add(getString(ResourceIds.paymenttype_card));

        if (CartManager.getInstance().isManualEnabled()) {
            paymentMethods.add(getString(ResourceIds.paymenttype_manual));
        }
        if (CartManager.getInstance().getPaymentCash()) {
            paymentMethods.add(getString(ResourceIds.paymenttype_cash));
        }
        if (CartManager.getInstance().getPaymentCheque()) {
            paymentMethods.add(getString(ResourceIds.paymenttype_cheque));
        }
        if (CartManager.getInstance().getPaymentVoucher()) {
            paymentMethods.add(getString(ResourceIds.paymenttype_voicher));
        }
        if (CartManager.getInstance().getPaymentOther()) {
            paymentMethods.add(getString(ResourceIds.paymenttype_other));
        }

        if(isAdded()) {
            paymentDialog = new Dialog(getActivity(), Style.PopUpDialogOnlyOut);
            paymentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            paymentDialog.setContentView(Layout.payment_dialog_step1);
            TextView tvStep = (TextView) paymentDialog.findViewById(ViewIds.step);
            // The total is concatenated as a Double, so 42.50 appears as "42.5".
            tvStep.setText(getActivity().getResources().getString(ResourceIds.title_bookedpayment) + " : " + totalAmount + " " + getString(ResourceIds.currency_euros));
            ListView lv = (ListView) paymentDialog.findViewById(ViewIds.paymentMethods);
            lv.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.select_dialog_item, paymentMethods));
            TextView closeTV = (TextView) paymentDialog.findViewById(ViewIds.tvCloseStep);
            if (iconTypeface != null) {
                closeTV.setTypeface(iconTypeface);
            }
            closeTV.setOnClickListener(new CloseDialogListener(this));
            paymentDialog.show();
            // The listener gets the same label list and total, so it can map a clicked position
            // back to its method label.
            lv.setOnItemClickListener(new BookedPaymentsMethodClickListener(this,paymentMethods,totalAmount));
        }
    }

    /**
     * Unlike showPaymentTypeDialog, this method does not check isAdded, so it must be called while
     * the fragment is attached.
     */
    public void showAmountDialog(Double total, TabletBookedPaymentTask paymentTask2) {

            View view = (getActivity()).getLayoutInflater().inflate(Layout.payment_dialog_step2, null);

            TextView tvTotalAmount = (TextView) view.findViewById(ViewIds.totalAmount);
            tvTotalAmount.setText(Double.toString(total));
            TextView tvChange = (TextView) view.findViewById(ViewIds.tvChange);
            // Before any input the change field shows the total itself; the watcher replaces it
            // with paid minus total on the first edit.
            tvChange.setText(Double.toString(total));

            EditText etAmount = (EditText) view.findViewById(ViewIds.etAmount);

            // The watcher is attached before amountDialog is assigned, which is why its calls into
            // the fragment are guarded by a null check.
            etAmount.addTextChangedListener(new AmountTextWatcher(this, view, total));
            TextView clearTV = (TextView) view.findViewById(ViewIds.tvClearAmount);
            TextView closeTV = (TextView) view.findViewById(ViewIds.tvCloseStep);
            if (iconTypeface != null) {
                clearTV.setTypeface(iconTypeface);
                closeTV.setTypeface(iconTypeface);
            }
            clearTV.setOnClickListener(new BookedClearAmountListener(this, etAmount, view, total));



            View btnFive = view.findViewById(ViewIds.rl5);
            btnFive.setOnClickListener(new BookedAddFiveListener(this,etAmount));

            View btnTen = view.findViewById(ViewIds.rl10);
            btnTen.setOnClickListener(new BookedAddTenListener(this,etAmount));

            View btnTwenty = view.findViewById(ViewIds.rl20);
            btnTwenty.setOnClickListener(new BookedAddTwentyListener(this,etAmount));

            View btnFifty = view.findViewById(ViewIds.rl50);
            btnFifty.setOnClickListener(new BookedAddFiftyListener(this,etAmount));

            View btnHundred = view.findViewById(ViewIds.rl100);
            btnHundred.setOnClickListener(new BookedAddHundredListener(this,etAmount));

            View btnTwoHundred = view.findViewById(ViewIds.rl200);
            btnTwoHundred.setOnClickListener(new BookedAddTwoHundredListener(this,etAmount));

            // show() is called in the chain because AlertDialog creates its buttons only when
            // shown; updateConfirmButton below needs getButton to return the positive button.
            amountDialog = new AlertDialog.Builder((getActivity()), Style.PopUpDialog)
                    .setView(view)
                    .setPositiveButton(ResourceIds.continue_msg, new ContinueClickListener(this,paymentTask2))
                    .setNegativeButton(ResourceIds.skip_msg, new SkipClickListener(this,paymentTask2))
                    .show();
            closeTV.setOnClickListener(new CloseAmountListener(this));
        // Continue starts disabled until the entered amount covers the total.
        updateConfirmButton(-1);
    }

    /**
     * A difference of 0 (exact payment) or more enables the positive button, and anything below 0
     * disables it; callers pass -1 for no valid input. amountDialog must already be shown.
     */
    void updateConfirmButton(double difference) {

        if (difference >= 0) {
            amountDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
        }
        else {
            amountDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        }

    }

    /**
     * True for null or whitespace-only text, for example "  ".
     */
    public boolean isBlank(String str) {
        return (str == null || str.trim().length() == 0);
    }

    /**
     * Because selectedIndex is an int, List.remove drops by position; -1 or an index past the end
     * throws IndexOutOfBoundsException. bookedPayments is emptied and refilled in place rather
     * than reassigned, then the adapter is notified.
     */
    public static void removeSelectedPayment() {

        filteredPayments = new ArrayList();
        filteredPayments.addAll(bookedPayments);
        filteredPayments.remove(selectedIndex);

        bookedPayments.clear();
        bookedPayments.addAll(filteredPayments);

        adapter.notifyDataSetChanged();

        // Removing the last payment switches to the empty-state layout.
        if (bookedPayments.size() == 0) {
            noResultsLayout.setVisibility(View.VISIBLE);
            paymentsList.setVisibility(View.GONE);
        }

        selectedIndex = -1;

    }
}
