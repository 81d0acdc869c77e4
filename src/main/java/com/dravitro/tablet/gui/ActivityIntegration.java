/*
 * When AppState.online is set, this screen shows the payment-type list, a footer fragment that
 * reflects the connector state, and runs a SignInTask in the background. onResume registers a
 * broadcast receiver and the ConnectorIntent, and onPause removes both. startCardPayment starts a
 * ChipPinPaymentTask once the connector is opened, and buildPaymentDialog shows the second-step
 * amount dialog, whose confirm button updateConfirmButton enables or disables. finish() requests a
 * detach and, for a current user who still lacks a payment type or ticket, waits for a
 * SaveOverlayTask to complete before it clears AppState.online.
 */
package com.dravitro.tablet.gui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dravitro.sdk.ConnectorIntent;
import com.dravitro.sdk.GPSTracker;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import unnamed.AppState;
import unnamed.CartManager;
import unnamed.PaymentType;
import unnamed.ViewIds;
import unnamed.Layout;
import unnamed.ResourceIds;
import unnamed.Style;
import unnamed.ItemHighlightListener;
import unnamed.AmountIncrementListener;
import unnamed.AddAmount200Listener;
import unnamed.ExecuteSubmitTaskListener;
import unnamed.ExecuteSubmitTaskAltListener;
import unnamed.DismissProgressClickListener;
import unnamed.CancelDialogAndRefreshListener;
import unnamed.CancelDialogListener;
import unnamed.CancelPaymentClickListener;
import unnamed.IntegrationActionReceiver;
import unnamed.AmountChangeWatcher;
import unnamed.ResetAmountClickListener;
import unnamed.AddAmount5Listener;
import unnamed.AddAmount10Listener;
import unnamed.AddAmount20Listener;
import unnamed.AddAmount50Listener;
import unnamed.SignInTask;
import unnamed.PaymentTypeAdapter;
import unnamed.ChipPinPaymentTask;
import unnamed.SaveOverlayTask;
import unnamed.OperationResultTask;
import unnamed.ConnectionStateIntegrationFragment;

public class ActivityIntegration extends Activity
{
	/**
	 * Null whenever nothing is registered, because onPause unregisters the receiver and nulls it,
	 * and onResume builds a new one only when this is null.
	 */
	public BroadcastReceiver		receiver						= null;
	/**
	 * Static and set only by buildPaymentDialog, so updateConfirmButton must not run before a
	 * dialog has been built, or it dereferences null.
	 */
	public static AlertDialog		paymentDialog					= null;
	public static int				pendingCount					= 0;
	/**
	 * Loaded from assets in onCreate and kept static so other classes can reach them; ionicons
	 * supplies the glyphs on the dialog's clear and close views.
	 */
	public static Typeface			fontAwesome						= null;
	public static Typeface			ionicons						= null;

	public TextView					usernameView;
	public TextView					amountView;
	public TextView					descriptionView;
	public TextView					payTextView;
	public LinearLayout				payButton;
	LinearLayout					cancelButton;
	ListView						paymentList;
	public ArrayList				paymentTypes;
	public AlertDialog				dialog;

	/**
	 * Static bridges so the cancel, pay and amount listeners reach the private helpers.
	 */
	public static void showCancelDialogFor(ActivityIntegration activity, int title)
	{
		activity.showCancelDialog(title);
	}

	public static void finishAfterSync(ActivityIntegration activity)
	{
		activity.syncAndFinish();
	}

	public static void showPaymentDialog(ActivityIntegration activity, Double amount, ChipPinPaymentTask task)
	{
		activity.buildPaymentDialog(amount, task);
	}

	public static boolean checkBlank(ActivityIntegration activity, String text)
	{
		return activity.isBlank(text);
	}

	public static void setConfirmEnabled(ActivityIntegration activity, double confirmation)
	{
		activity.updateConfirmButton(confirmation);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(Layout.activity_integration);
		// Calling finish() does not return from onCreate, so the rest of the setup below still
		// runs for an offline start.
		if (!AppState.online)
			finish();

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The connector is initialized here so that the register call in onResume, which always
		// follows onCreate, has an initialized instance.
		ConnectorIntent.getInstance().initialize(this);
		GPSTracker.getInstance(this);
		fontAwesome = Typeface.createFromAsset(getAssets(), "fonts/fontawesome-webfont.ttf");
		ionicons = Typeface.createFromAsset(getAssets(), "fonts/ionicons.ttf");

		// the enabled types, in the home screen's order, as the pay listeners match them
		paymentTypes = CartManager.getInstance().getPaymentTypes(this, ResourceIds.paymenttype_voicher);
		PaymentTypeAdapter paymentAdapter = new PaymentTypeAdapter(this, paymentTypes);

		paymentList = (ListView) findViewById(ViewIds.lvPayments);
		paymentList.setAdapter(paymentAdapter);
		paymentList.setOnItemClickListener(new ItemHighlightListener(this));

		usernameView = (TextView) findViewById(ViewIds.tvUsername);
		amountView = (TextView) findViewById(ViewIds.tvAmount);
		descriptionView = (TextView) findViewById(ViewIds.tvDescription);
		payTextView = (TextView) findViewById(ViewIds.payText);
		payButton = (LinearLayout) findViewById(ViewIds.payBtn);
		cancelButton = (LinearLayout) findViewById(ViewIds.cancelBtn);
		cancelButton.setOnClickListener(new CancelPaymentClickListener(this));

		// The thread-pool executor lets sign-in run alongside the other tasks instead of waiting
		// in the default serial queue.
		new SignInTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

	}

	private void createReceiver()
	{
		receiver = new IntegrationActionReceiver(this);
	}

	public void loadPayments()
	{
		// Also uses the pool executor, so its work may overlap a SignInTask that is still running.
		OperationResultTask operationResultTask = new OperationResultTask(this);
		operationResultTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Chosen by onResume when the connector is not opened. executePendingTransactions applies the
	 * commit at once, so the new fragment is attached before showDisconnected is called on it.
	 */
	public void showFooterPayment()
	{
		if (!isFinishing())
		{
			ConnectionStateIntegrationFragment connectionState = new ConnectionStateIntegrationFragment();
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			transaction.replace(ViewIds.flFooter, connectionState);
			transaction.show(connectionState);
			transaction.commit();
			getFragmentManager().executePendingTransactions();
			connectionState.showDisconnected();
		}
	}

	/**
	 * Same replacement as showFooterPayment, except the fragment is put into its connected state;
	 * onResume calls this when ConnectorIntent.isOpened() is true.
	 */
	public void showFooterStatus()
	{
		if (!isFinishing())
		{
			ConnectionStateIntegrationFragment connectionState = new ConnectionStateIntegrationFragment();
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			transaction.replace(ViewIds.flFooter, connectionState);
			transaction.show(connectionState);
			transaction.commit();
			getFragmentManager().executePendingTransactions();
			connectionState.showConnected();
		}
	}

	protected void onPause()
	{
		super.onPause();
		// The check is needed because unregistering a receiver that is not registered throws
		// IllegalArgumentException.
		if (receiver != null)
		{
			unregisterReceiver(receiver);
			receiver = null;
		}
		ConnectorIntent.getInstance().unregister(this);
	}

	public void onStop()
	{
		super.onStop();
		// Any stop, including one after a completed payment, reports RESULT_CANCELED to the
		// caller.
		setResult(RESULT_CANCELED);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Whatever result comes back, including the one from the device selection started with
		// request code 2, closes this screen through the overridden finish().
		finish();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		setResult(RESULT_CANCELED);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if (!AppState.online)
		{
			finish();
		}
		// The filter takes three actions with the default category; all of them go to the same
		// receiver instance.
		IntentFilter intentFilter = new IntentFilter("com.dravitro.OPEN");
		intentFilter.addAction("com.dravitro.CLOSE");
		intentFilter.addAction("com.dravitro.SYNCHRONIZE");
		intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
		if (receiver == null)
		{
			createReceiver();
		}
		registerReceiver(receiver, intentFilter);
		ConnectorIntent.getInstance().register(this);
		if (ConnectorIntent.isOpened())
		{
			showFooterStatus();
		}
		else
		{
			showFooterPayment();
		}
	}

	@Override
	public void onBackPressed()
	{
		// Back does not close the screen directly; the user has to confirm through the cancel
		// dialog.
		showCancelDialog(ResourceIds.integration_onbackpressed_title);
	}

	private void buildPaymentDialog(Double amount, final ChipPinPaymentTask task)
	{
		View dialoglayout = getLayoutInflater().inflate(Layout.payment_dialog_step2, null);

		TextView totalTextView = (TextView) dialoglayout.findViewById(ViewIds.totalAmount);
		// The total and change views both start with the full amount; for example 12.5 shows as
		// "12.5" and 10 shows as "10.0".
		totalTextView.setText(Double.toString(amount.doubleValue()));

		TextView changeTextView = (TextView) dialoglayout.findViewById(ViewIds.tvChange);
		changeTextView.setText(Double.toString(amount.doubleValue()));

		EditText amountEditText = (EditText) dialoglayout.findViewById(ViewIds.etAmount);

		// The watcher is given the layout and the starting amount so it can recompute views from
		// the typed value.
		amountEditText.addTextChangedListener(new AmountChangeWatcher(this, dialoglayout, amount));

		TextView clearTextView = (TextView) dialoglayout.findViewById(ViewIds.tvClearAmount);
		final TextView closeTextView = (TextView) dialoglayout.findViewById(ViewIds.tvCloseStep);

		clearTextView.setTypeface(ionicons);
		closeTextView.setTypeface(ionicons);

		clearTextView.setOnClickListener(new ResetAmountClickListener(this, amountEditText, dialoglayout, amount));
		dialoglayout.findViewById(ViewIds.rl5).setOnClickListener(new AddAmount5Listener(this, amountEditText));
		dialoglayout.findViewById(ViewIds.rl10).setOnClickListener(new AddAmount10Listener(this, amountEditText));
		dialoglayout.findViewById(ViewIds.rl20).setOnClickListener(new AddAmount20Listener(this, amountEditText));
		dialoglayout.findViewById(ViewIds.rl50).setOnClickListener(new AddAmount50Listener(this, amountEditText));
		dialoglayout.findViewById(ViewIds.rl100).setOnClickListener(new AmountIncrementListener(this, amountEditText));
		dialoglayout.findViewById(ViewIds.rl200).setOnClickListener(new AddAmount200Listener(this, amountEditText));

		// show() has to come before getButton: an AlertDialog creates its buttons only when shown,
		// and updateConfirmButton below would get null otherwise.
		paymentDialog = new AlertDialog.Builder(this, Style.PopUpDialog).setView(dialoglayout)
				.setPositiveButton(ResourceIds.continue_msg, new ExecuteSubmitTaskAltListener(this, task))
				.setNegativeButton(ResourceIds.skip_msg, new ExecuteSubmitTaskListener(this, task)).show();
		paymentDialog.setCancelable(false);
		closeTextView.setOnClickListener(new DismissProgressClickListener(this));
		// Passing -1 keeps the positive button disabled until a non-negative value arrives through
		// setConfirmEnabled.
		updateConfirmButton(-1);
	}

	private void updateConfirmButton(double confirmation)
	{
		// Zero counts as confirmable: 0 enables the button, while -0.01 disables it.
		if (confirmation >= 0)
		{
			paymentDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
		}
		else
		{
			paymentDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
		}
	}

	public void startCardPayment()
	{
		if (ConnectorIntent.isOpened())
		{
			// A user whose result is "0" gets a task without the current store; any other result
			// passes AppState.currentStore as well.
			if (AppState.currentUser.getResult().equals("0"))
			{
				new ChipPinPaymentTask(AppState.currentUser, PaymentType.CHIP_PIN, this).execute();
			}
			else
			{
				new ChipPinPaymentTask(AppState.currentUser, PaymentType.CHIP_PIN, AppState.currentStore, this).execute();
			}
		}
		else
		{
			// With no open connector, nothing is charged here; only an attach is requested.
			ConnectorIntent.getInstance().requestAttach();
		}
	}

	private void showCancelDialog(int title)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(ResourceIds.cancel_payment_warning_message);
		// The builder and the created dialog are both marked non-cancelable, so back or an outside
		// touch cannot dismiss it and only its two buttons close it.
		builder.setCancelable(false);
		builder.setPositiveButton(ResourceIds.logout_positive_text, new CancelDialogAndRefreshListener(this));
		builder.setNegativeButton(ResourceIds.logout_negative_text, new CancelDialogListener(this));
		AlertDialog dialog = builder.create();
		dialog.setCancelable(false);
		dialog.show();
	}

	private boolean isBlank(String text)
	{
		// True for null, "" or "   "; false for " a ".
		return (text == null) || (text.trim().length() == 0);
	}

	private void syncAndFinish()
	{
		if (AppState.online && AppState.currentUser != null)
		{
			// A user who already has both a payment type and a ticket is not saved again.
			if (AppState.currentUser.getPaymentType() == null || AppState.currentUser.getTicket() == null)
			{
				SaveOverlayTask saveOverlayTask = new SaveOverlayTask(AppState.currentUser, this);
				try
				{
					// get() waits until the save task completes; any failure or interruption is
					// only printed, and the screen still finishes.
					saveOverlayTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]).get();
				}
				catch (ExecutionException e)
				{
					e.printStackTrace();
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
		}
		// The overridden finish() makes the same save check again after this method returns.
		finish();
	}

	/**
	 * The public method with a View parameter matches the form Android uses for onClick handlers
	 * declared in a layout; the "activity" extra tells DeviceActivity who is calling.
	 */
	public void ChangeDevice(View v)
	{
		Intent deviceselection = new Intent(this, DeviceActivity.class);
		deviceselection.putExtra("activity", "integration");
		startActivityForResult(deviceselection, 2);
	}

	public void finish()
	{
		// Detach is requested first, before any save and before AppState.online is cleared.
		ConnectorIntent.getInstance().requestDetach();
		if (AppState.online && AppState.currentUser != null)
		{
			if (AppState.currentUser.getPaymentType() == null || AppState.currentUser.getTicket() == null)
			{
				SaveOverlayTask saveOverlayTask = new SaveOverlayTask(AppState.currentUser, this);
				try
				{
					saveOverlayTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]).get();
				}
				catch (InterruptedException | ExecutionException e)
				{
					e.printStackTrace();
				}
			}
		}
		// Clearing the flag makes a later onCreate or onResume finish at once unless other code
		// sets it again.
		AppState.online = false;
		super.finish();
	}

}
