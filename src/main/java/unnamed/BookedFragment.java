/*
 * Shows a list of booked payments and lets the user pick a payment type for one of them. When the
 * view is created, the fragment installs an adapter that starts with no records, sets the list
 * click handler, colours the subtitle bar from AppConfig, wires the left icon to a refresh
 * listener, and starts BookedPaymentsLoader through loadBookings. showPaymentTypes builds a dialog
 * of payment types from the options enabled in CartManager and hands the choice to
 * BookedPaymentTypeClickListener. The host activity must implement FragmentInteractionListener,
 * and the fragment holds a reference to it only while attached.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

public class BookedFragment extends Fragment {
    /**
     * Holds the current list adapter so code outside this class can reach it; it is replaced each
     * time the view is recreated.
     */
    BookedFragmentPaymentAdapter adapter;
    private FragmentInteractionListener listener;

    public BookedFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_booked, container, false);

        ListView lv = (ListView) view.findViewById(WidgetIds.lvBooks);

        // The adapter starts with an empty list, so nothing shows until the loader started below
        // has run.
        adapter = new BookedFragmentPaymentAdapter(this, getActivity(), new ArrayList<PaymentRecord>());

        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new BookedFragmentItemClickListener(this));

        LinearLayout llSubtitle = (LinearLayout) view.findViewById(WidgetIds.llSubtitle);
        // Color.parseColor throws IllegalArgumentException if the configured header colour string
        // cannot be parsed, which would abort view creation.
        llSubtitle.setBackgroundColor(Color.parseColor(AppConfig.getInstance().headerColor));

        ImageView ivLeft = (ImageView) view.findViewById(WidgetIds.ivLeft);
        ivLeft.setOnClickListener(new RefreshClickListener(this));

        // Each new view starts a fresh load, for example after the fragment's view is rebuilt.
        loadBookings();

        return view;
    }

    public void loadBookings() {
        BookedPaymentsLoader loader = new BookedPaymentsLoader(this);

        loader.execute();
    }

    /**
     * Called with the selected booking. If every option in CartManager is enabled, the list reads
     * card, manual, cash, cheque, voucher, other, in that order.
     */
    final void showPaymentTypes(PaymentRecord currentPayment) {
        // A zero total shows an error and returns, so the payment type list does not open.
        if (currentPayment.getAmount() == 0d) {
            AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
            dialog.setTitle(getString(StringResourceIds.key_errortitle));
            dialog.setMessage(getString(StringResourceIds.key_zerototal));
            dialog.setButton("OK", new EmptyDialogListener(this));
            dialog.show();
            return;
        }

        // Card is always offered; other payment types depend on the enabled options
        ArrayList<String> items = new ArrayList<>();
        items.add(getString(StringResourceIds.paymenttype_card));
        if (CartManager.getInstance().isManualEnabled())
            items.add(getString(StringResourceIds.paymenttype_manual));
        if (CartManager.getInstance().getPaymentCash())
            items.add(getString(StringResourceIds.paymenttype_cash));
        if (CartManager.getInstance().getPaymentCheque())
            items.add(getString(StringResourceIds.paymenttype_cheque));
        if (CartManager.getInstance().getPaymentVoucher())
            items.add(getString(StringResourceIds.paymenttype_voucher));
        if (CartManager.getInstance().getPaymentOther())
            items.add(getString(StringResourceIds.paymenttype_other));

        ListView lv = new ListView(getActivity());

        ArrayAdapter<String> adapter;
        // On API 21 and above the list uses a custom row layout and 20 px of top padding; older
        // versions use the platform select_dialog_item row.
        if (Build.VERSION.SDK_INT >= 21) {
            lv.setPadding(0, 20, 0, 0);
            adapter = new ArrayAdapter<String>(getActivity(), LayoutIds.select_dialog_listview_item, items);
        } else
            adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_item, items);

        // The alert is created and shown before the adapter is attached. Its cancel button uses a
        // listener of its own, so closing it selects nothing.
        AlertDialog alert = new AlertDialog.Builder(getActivity()).setView(lv).setTitle(StringResourceIds.key_paymentdialog).setPositiveButton(StringResourceIds.cancel, new EmptyDialogConfirmListener(this)).create();
        alert.show();

        lv.setAdapter(adapter);

        // The click listener receives the alert, the item labels and the payment, so it can map
        // the clicked position back to a label and close the dialog.
        lv.setOnItemClickListener(new BookedPaymentTypeClickListener(this, alert, items, currentPayment));
    }

    @Override
    public void onAttach(Activity activity) {
        // A host that does not implement FragmentInteractionListener fails here with a
        // ClassCastException whose message names the activity.
        super.onAttach(activity);

        try {
            listener = (FragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Clearing the reference on detach keeps the fragment from holding on to an activity it no
        // longer belongs to.
        listener = null;
    }
}
