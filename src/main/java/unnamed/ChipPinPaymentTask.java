package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.dravitro.tablet.gui.ActivityIntegration;

/**
 * Payment task of the tablet's ActivityIntegration: pays the booked payment with the chosen method,
 * shows the overlays, then the ticket (with print when a printer is set up) or the error, and sets
 * the result code the calling app gets: RESULT_OK, 1 for a warning, 104 with no device, 105 for
 * any other failure.
 */
public class ChipPinPaymentTask extends AsyncPaymentTask
{
	final ActivityIntegration activity;
	Context context;
	PrinterClient printer;

	public ChipPinPaymentTask(PaymentRecord request, PaymentType paymentType, ActivityIntegration activity)
	{
		super(request, paymentType);
		this.activity = activity;
		this.context = activity;
	}

	/**
	 * For a booking of type "1"; the base task fetches the last payment again before it pays.
	 */
	public ChipPinPaymentTask(PaymentRecord request, PaymentType paymentType, Payment payment, ActivityIntegration activity)
	{
		this(request, paymentType, activity);
		this.transaction = payment;
	}

	@Override
	protected void onPreExecute()
	{
		ProgressDialogs.show(context, context.getString(ResourceIds.overlay_paymentloading));
	}

	@Override
	protected void onProgress(OverlayType... types)
	{
		if (types[0].equals(OverlayType.PAYMENT))
			ProgressDialogs.show(context, context.getString(ResourceIds.overlay_paymentloading));
		else if (types[0].equals(OverlayType.TICKET))
			ProgressDialogs.show(context, context.getString(ResourceIds.overlay_ticketloading));
		else if (types[0].equals(OverlayType.STATE))
			ProgressDialogs.show(context, context.getString(ResourceIds.overlay_state));
		else if (types[0].equals(OverlayType.SAVE))
			ProgressDialogs.show(context, context.getString(ResourceIds.overlay_save));
		else
			ProgressDialogs.dismiss();
	}

	@Override
	protected void onResult(TaskResult result)
	{
		if (activity.isFinishing())
			return;
		ProgressDialogs.dismiss();
		if (result.isSuccess() && SessionManager.getInstance().getLastTransaction() != null)
		{
			activity.setResult(Activity.RESULT_OK);
			showTicket(context.getString(ResourceIds.dialog_operationok));
		}
		else if (result.isWarning())
		{
			activity.setResult(1);
			if (signatureBytes != null && signatureBytes.length > 0)
				showTicket(context.getString(ResourceIds.dialog_operationko));
			else
				showError(context.getString(ResourceIds.dialog_operationko));
		}
		else if (result.hasFlag(64))
		{
			activity.setResult(105);
			showError(context.getString(ResourceIds.error_noticket));
		}
		else if (result.hasFlag(4096) || result.hasFlag(256))
		{
			activity.setResult(104);
			showError(context.getString(ResourceIds.error_device_none));
		}
		else
		{
			activity.setResult(105);
			showError(context.getString(ResourceIds.error_communication));
		}
	}

	/**
	 * The payment's ticket; OK finishes with the result already set, Print (with a printer set up)
	 * prints it through PrinterConnectTask.
	 */
	void showTicket(String title)
	{
		String ticket = "";
		try
		{
			ticket = SessionManager.getInstance().getDevice().equals("BLUETOOTH") ? BluetoothTicketFormatter.format(signatureBytes)
					: PaymentTerminal.parseToString(signatureBytes);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		View view = View.inflate(context, Layout.dialog_ticket, null);
		((TextView) view.findViewById(ViewIds.tvTicket)).setText(ticket);
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setView(view).setCancelable(false)
				.setPositiveButton(context.getString(ResourceIds.ok), new FinishListener());
		if (PrinterSettings.getIp() != null && PrinterSettings.getPort() != null)
			builder.setNeutralButton(context.getString(ResourceIds.dialog_ticket_print), null);
		final AlertDialog dialog = builder.show();
		if (dialog.getButton(DialogInterface.BUTTON_NEUTRAL) != null)
			dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					printer = PrinterClient.getInstance(PrinterSettings.getIp(), PrinterSettings.getPort());
					new PrinterConnectTask(ChipPinPaymentTask.this).execute(new String[0]);
				}
			});
	}

	void showError(String message)
	{
		new AlertDialog.Builder(context).setTitle(context.getString(ResourceIds.error_title)).setMessage(message).setCancelable(false)
				.setPositiveButton(context.getString(ResourceIds.ok), new FinishListener()).show();
	}

	/**
	 * A plain message over the ticket, e.g. the printer errors of PrinterConnectTask and ChipPinTicketPrintTask.
	 */
	void showMessage(String title, String message)
	{
		if (!activity.isFinishing())
			new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(context.getString(ResourceIds.ok), null).show();
	}

	/**
	 * Closes the screen; the calling app gets the result code set before.
	 */
	class FinishListener implements DialogInterface.OnClickListener
	{
		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			activity.finish();
		}
	}
}
