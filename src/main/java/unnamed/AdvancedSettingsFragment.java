/*
 * Builds the advanced printer menu as a list of six entries, each pairing a title, an icon and a
 * Runnable that holds this fragment. The list is shown through an adapter, and an item click
 * listener receives the same list. The printer-action Runnables check the stored printer IP and
 * port, then either start a background task or call showAlert. The back label gets an icon font
 * only when the fragment is attached.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AdvancedSettingsFragment extends Fragment {
	TextView backButton;
	Payment selectedItem = null;
	PrinterClient printer;
	boolean pendingFlag = false;

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		View view = layoutInflater.inflate(Layout.menu_settings_features, viewGroup, false);
		view.setVisibility(View.VISIBLE);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle bundle) {
		// The font stays null when the fragment is detached, so the back label keeps its default
		// typeface; the null check before setTypeface relies on this.
		Typeface typeface = null;
		if (isAdded()) {
			typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/ionicons.ttf");
		}
		// Entries appear in the order they are added here, and the adapter and the item click
		// listener are both given this same list instance.
		List arrayList = new ArrayList();
		arrayList.add(new PrinterMenuItem(getResources().getString(ResourceIds.printer_setup_title), "", DrawableResources2.ic_action_printer, new OpenSlideRunnable(this)));
		arrayList.add(new PrinterMenuItem(getResources().getString(ResourceIds.printer_headers), "", DrawableResources2.ic_action_cash_register, new HeadersDialogRunnable(this)));
		arrayList.add(new PrinterMenuItem(getResources().getString(ResourceIds.printer_open_tray_title), "", DrawableResources2.ic_action_cash_register, new OpenTrayRunnable(this)));
		arrayList.add(new PrinterMenuItem(getResources().getString(ResourceIds.printer_print_totals_title), "", DrawableResources2.receipt, new PrintTotalsRunnable(this)));
		arrayList.add(new PrinterMenuItem(getResources().getString(ResourceIds.printer_closure_title), "", DrawableResources2.receipt, new ClosureRunnable(this)));
		arrayList.add(new PrinterMenuItem(getResources().getString(ResourceIds.printer_last_ticket), "", DrawableResources2.receipt, new LastTicketRunnable(this)));
		ListView listView = (ListView) view.findViewById(ViewIds.lvAdvanced);
		// The adapter and the listener need the activity as a Context, so a detached fragment gets
		// a list with no adapter and no click handling.
		if (isAdded()) {
			listView.setAdapter(new PrinterListAdapter(getActivity(), arrayList));
			listView.setOnItemClickListener(new PrinterItemClickListener(this, arrayList));
		}
		this.backButton = (TextView) view.findViewById(ViewIds.tvBack);
		if (typeface != null) {
			this.backButton.setTypeface(typeface);
		}
		this.backButton.setOnClickListener(new AdvancedSettingsBackClickListener(this));
	}

	/**
	 * Shows a dialog that cannot be cancelled and has only an OK button; when detached it does
	 * nothing, because there is no activity to build the dialog on. The printer Runnables call
	 * this when no IP or port is stored.
	 */
	final void showAlert(String title, String message) {
		if (isAdded()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(title);
			builder.setMessage(message).setCancelable(false).setPositiveButton(getResources().getString(ResourceIds.ok), new AdvancedAlertOkListener(this));
			builder.create().show();
		}
	}
}
