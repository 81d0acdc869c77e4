/*
 * Payment screen fragment that builds the list of payment methods and starts the work that fills
 * in the amount and sets up the pay button. onCreateView always offers card first, pre-selected,
 * and cancel last. Between them it adds manual, cash, cheque, voucher and other only where
 * CartManager enables each. The list starts disabled with CHIP_PIN as the chosen type. LoginTask4
 * is then given a PaymentInitRunnable, which reads this fragment's fields to fill the views and
 * enable the list. onAttach requires the host activity to implement PaymentListener.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dravitro.smartphone.gui.IntegrationActivity;

import java.util.ArrayList;
import java.util.List;

public class PaymentFragment extends Fragment
{

	/**
	 * Payment type that the pay-button listeners send; it stays null until onCreateView sets
	 * CHIP_PIN.
	 */
	PaymentType paymentType = null;

	TextView usernameView;

	TextView amountView;

	TextView descriptionView;

	/**
	 * Its text and click listener are set by PaymentInitRunnable, not in this class.
	 */
	Button payButton;
	
	/**
	 * Stays disabled until PaymentInitRunnable takes its branch for a result other than "1".
	 */
	ListView paymentListView;

	private PaymentListener listener;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (getArguments() != null)
		{
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(LayoutIds.fragment_integrationapp, container, false);
		usernameView = (TextView) view.findViewById(WidgetIds.tvUsername);
		amountView = (TextView) view.findViewById(WidgetIds.tvAmount);
		descriptionView = (TextView) view.findViewById(WidgetIds.tvDescription);
		payButton = (Button) view.findViewById(WidgetIds.btnPay);
		
		// Options are kept in display order. For example, with only cash enabled the list is card,
		// cash, cancel, so position 0 is always card.
		List options = new ArrayList();
		PaymentOption option = new PaymentOption(this, getString(StringResourceIds.paymenttype_card),
				DrawableResources.type_creditcard);
		// Marked selected so that the adapter draws card in the highlight colour.
		option.selected = true;
		options.add(option);

		if (CartManager.getInstance().isManualEnabled())
			options.add(new PaymentOption(this, getString(StringResourceIds.paymenttype_manual), DrawableResources.type_manual));

		if (CartManager.getInstance().getPaymentCash())
			options.add(new PaymentOption(this, getString(StringResourceIds.paymenttype_cash), DrawableResources.type_cash));

		if (CartManager.getInstance().getPaymentCheque())
			options.add(new PaymentOption(this, getString(StringResourceIds.paymenttype_cheque), DrawableResources.type_check));

		if (CartManager.getInstance().getPaymentVoucher())
			options.add(new PaymentOption(this, getString(StringResourceIds.paymenttype_voucher), DrawableResources.type_voucher));

		if (CartManager.getInstance().getPaymentOther())
			options.add(new PaymentOption(this, getString(StringResourceIds.paymenttype_other), DrawableResources.type_other));

		options.add(new PaymentOption(this, getString(StringResourceIds.cancel_pay_text), DrawableResources.ic_action_cancel));
		
		PaymentOptionAdapter adapter;
		
		paymentListView = (ListView) view.findViewById(WidgetIds.lvPayments);
		paymentListView.setEnabled(false);
		adapter = new PaymentOptionAdapter(this, this.getActivity(), options);
		paymentListView.setAdapter(adapter);
		// Matches the pre-selected card option at position 0.
		paymentType = PaymentType.CHIP_PIN;
		paymentListView.setSelection(0);
		paymentListView.setOnItemClickListener(new PaymentOptionClickListener(this, options));
		
		// The runnable reads this fragment's views, so it is built only after they are looked up
		// above.
		PaymentInitRunnable task = new PaymentInitRunnable(this);
		(new LoginTask4((IntegrationActivity) getActivity(), task)).execute();

		return view;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		try
		{
			// Fails with ClassCastException when the host activity does not implement
			// PaymentListener.
			listener = (PaymentListener) activity;
		}
		catch (ClassCastException e)
		{
			throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		// Cleared so the fragment holds no reference to the detached activity.
		listener = null;
	}
}
