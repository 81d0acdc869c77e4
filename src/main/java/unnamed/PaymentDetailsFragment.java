/*
 * Shows one payment's details (header, type label and icon, date, receipt number, amount, ticket
 * text and note) and wires the print, back, send-receipt and charge-off buttons. onCreateView
 * binds the views, then either fills them at once from the Serializable payment in the arguments
 * or, in tour mode, starts PaymentDetailsLoadTask instead. populate reads the static
 * currentPayment, so that field must hold the payment before it runs. Button clicks go to small
 * listener classes that call back into chargeOff, sendReceipt and showMessage.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class PaymentDetailsFragment extends Fragment
{
  RelativeLayout sendReceiptButton;
  RelativeLayout chargeoffButton;
  TextView backView;
  TextView printView;
  TextView receiptNumberView;
  TextView typeView;
  TextView dateView;
  TextView amountView;
  TextView ticketView;
  TextView noteView;
  TextView sendReceiptTextView;
  TextView chargeoffTextView;
  TextView headerView;
  RelativeLayout totalLayout;
  RelativeLayout receiptLayout;
  RelativeLayout noteLayout;
  RelativeLayout operationLayout;
  RelativeLayout detailsLayout;
  RelativeLayout loadingLayout;
  ImageView typeIcon;
  ScrollView scrollView;
  View rootView;
  /**
   * Static, so it is shared by every instance and outlives the view; populate, chargeOff and
   * sendReceipt all read it.
   */
  static Payment currentPayment = null;
  /**
   * Read from the MenuKeys.isLast argument; it selects asynchronous loading and the tour header
   * text.
   */
  boolean tourMode = false;
  /**
   * The typefaces stay null when the fragment isn't attached during onCreateView, and each use
   * checks for null first.
   */
  Typeface iconTypeface = null;
  Typeface awesomeTypeface = null;
  Typeface monoTypeface = null;

  PrinterClient printer;

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.rootView = inflater.inflate(Layout.menu_payment_details, container, false);

    // Asset fonts need the activity's AssetManager, so they load only while the fragment is
    // attached.
    if (isAdded()) {
      this.monoTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/courier_new.ttf");
      this.awesomeTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/fontawesome-webfont.ttf");
      this.iconTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/ionicons.ttf");
    }

    this.scrollView = ((ScrollView)this.rootView.findViewById(ViewIds.scrollView));
    this.sendReceiptButton = ((RelativeLayout)this.rootView.findViewById(ViewIds.btnSendReceipt));
    this.chargeoffButton = ((RelativeLayout)this.rootView.findViewById(ViewIds.btnChargeoff));
    this.sendReceiptTextView = ((TextView)this.rootView.findViewById(ViewIds.btnSendReceiptText));
    this.chargeoffTextView = ((TextView)this.rootView.findViewById(ViewIds.btnChargeoffText));
    this.amountView = ((TextView)this.rootView.findViewById(ViewIds.tvAmount));
    this.typeView = ((TextView)this.rootView.findViewById(ViewIds.tvType));
    this.receiptNumberView = ((TextView)this.rootView.findViewById(ViewIds.tvReceiptNumber));
    this.dateView = ((TextView)this.rootView.findViewById(ViewIds.tvDate));
    this.noteView = ((TextView)this.rootView.findViewById(ViewIds.tvNote));
    this.ticketView = ((TextView)this.rootView.findViewById(ViewIds.tvTicket));
    this.headerView = ((TextView)this.rootView.findViewById(ViewIds.tvHeader));
    this.backView = ((TextView)this.rootView.findViewById(ViewIds.tvBack));
    this.printView = ((TextView)this.rootView.findViewById(ViewIds.tvPrint));
    this.typeIcon = ((ImageView)this.rootView.findViewById(ViewIds.ivType));
    this.receiptLayout = ((RelativeLayout)this.rootView.findViewById(ViewIds.rlReceipt));
    this.noteLayout = ((RelativeLayout)this.rootView.findViewById(ViewIds.rlNote));
    this.totalLayout = ((RelativeLayout)this.rootView.findViewById(ViewIds.rlTotal));
    this.detailsLayout = ((RelativeLayout)this.rootView.findViewById(ViewIds.rlDetails));
    this.operationLayout = ((RelativeLayout)this.rootView.findViewById(ViewIds.operationContent));
    this.loadingLayout = ((RelativeLayout)this.rootView.findViewById(ViewIds.loadingLT));

    if (null != this.iconTypeface) {
      this.backView.setTypeface(this.iconTypeface);
    }
    if (null != this.awesomeTypeface) {
      this.printView.setTypeface(this.awesomeTypeface);
    }

    this.backView.setOnClickListener(new PaymentBackListener(this));
    this.printView.setOnClickListener(new PaymentDetailsPrintClickListener(this));

    // Arguments must be set. When isLast is true, PaymentDetailsLoadTask loads the payment
    // asynchronously; otherwise the payment comes from the arguments and is shown at once.
    this.tourMode = getArguments().getBoolean(MenuKeys.isLast);

    if (this.tourMode) {
      new PaymentDetailsLoadTask(this).execute(new Void[0]);
    }
    else {
      // In the non-tour path the payment must be in the arguments under MenuKeys.payment; it is
      // stored in the static field before populate reads it.
      currentPayment = (Payment)getArguments().getSerializable(MenuKeys.payment);
      populate();
    }

    return this.rootView;
  }

  /**
   * True only when both the printer IP and port are set; it does not check whether the printer can
   * be reached.
   */
  final boolean isPrinterAvailable() {
    return (null != PrinterSettings.getIp()) && (null != PrinterSettings.getPort());
  }

  /**
   * Does nothing unless a payment is present and the fragment is attached, so a call made after
   * detaching touches no views.
   */
  final void populate() {
    if ((null != currentPayment) && (getActivity() != null) && (isAdded()))
    {
      this.scrollView.setVisibility(View.VISIBLE);
      this.loadingLayout.setVisibility(View.GONE);

      String headerTitle = "", headerTime = "";
      if (this.tourMode)
        headerTitle = getResources().getString(ResourceIds.tour_pos_title);
      else {
        // Non-tour header: the euro sign, the formatted amount and the time in parentheses; the
        // timestamp string holds seconds, so it is scaled by 1000 to milliseconds.
        headerTitle = "€" + " " + currentPayment.getAmountFormatted();
        headerTime = "(" + TimeUtil.formatTimestamp(Long.parseLong(currentPayment.timestamp) * 1000L) + ")";
        headerTitle = headerTitle + " " + headerTime;
      }
      this.headerView.setText(headerTitle);

      this.sendReceiptButton.setOnClickListener(new ShareEmailClickListener(this));

      // Maps the numeric type code to a label and an icon; codes 2, 3, 8, 9 and 10 share the card
      // icon, and an unknown code leaves the layout's defaults.
      if (currentPayment.paymentType.equals("1")) {
        this.typeView.setText(getResources().getString(ResourceIds.payment_manual));
        this.typeIcon.setImageResource(DrawableResources2.type_manual);
      } else if (currentPayment.paymentType.equals("2")) {
        this.typeView.setText(getResources().getString(ResourceIds.payment_carta_chip_pin));
        this.typeIcon.setImageResource(DrawableResources2.ic_action_credit_card);
      } else if (currentPayment.paymentType.equals("3")) {
        this.typeView.setText(getResources().getString(ResourceIds.payment_carta_chip_sign));
        this.typeIcon.setImageResource(DrawableResources2.ic_action_credit_card);
      } else if (currentPayment.paymentType.equals("4")) {
        this.typeView.setText(getResources().getString(ResourceIds.payment_cash));
        this.typeIcon.setImageResource(DrawableResources2.ic_action_cash);
      } else if (currentPayment.paymentType.equals("5")) {
        this.typeView.setText(getResources().getString(ResourceIds.payment_check));
        this.typeIcon.setImageResource(DrawableResources2.type_check);
      } else if (currentPayment.paymentType.equals("6")) {
        this.typeView.setText(getResources().getString(ResourceIds.payment_voucher));
        this.typeIcon.setImageResource(DrawableResources2.type_voucher);
      } else if (currentPayment.paymentType.equals("7")) {
        this.typeView.setText(getResources().getString(ResourceIds.payment_other));
        this.typeIcon.setImageResource(DrawableResources2.type_other);
      } else if (currentPayment.paymentType.equals("8")) {
        this.typeView.setText(getResources().getString(ResourceIds.payment_mag_stripe_pin));
        this.typeIcon.setImageResource(DrawableResources2.ic_action_credit_card);
      } else if (currentPayment.paymentType.equals("9")) {
        this.typeView.setText(getResources().getString(ResourceIds.payment_mag_stripe_sign));
        this.typeIcon.setImageResource(DrawableResources2.ic_action_credit_card);
      } else if (currentPayment.paymentType.equals("10")) {
        this.typeView.setText(getResources().getString(ResourceIds.payment_contactless));
        this.typeIcon.setImageResource(DrawableResources2.ic_action_credit_card);
      }

      // Print stays visible only when both the ticket string and its bytes are non-empty.
      if ((null == currentPayment.getTicket()) || (currentPayment.getTicket().isEmpty()) || (null == currentPayment.getTicketBytes()) || (currentPayment.getTicketBytes().length == 0))
      {
        this.printView.setVisibility(View.GONE);
      }

      // The amount text may use a comma as the decimal separator, so it is normalised before
      // parsing. For example, "0,00" becomes 0.0 and hides the button, while "12,50" becomes 12.5
      // and goes on to the checks below.
      if (Float.parseFloat(currentPayment.getAmountFormatted().replace(",", ".")) <= 0.0F) {
        this.chargeoffButton.setVisibility(View.GONE);
      }
      else if (currentPayment.reserved2.equals("true") && ((!currentPayment.paymentType.equals("4")) && (!currentPayment.paymentType.equals("5")) && (!currentPayment.paymentType.equals("6")) && (!currentPayment.paymentType.equals("7"))))
      {
        // A direct charge-off needs reserved2 equal to "true" and a type other than 4 to 7; type
        // "2" with reserved2 "true" lands here, while type "4" falls to the required variant.
        showChargeOffButton();
      }
      else
      {
        // Any other payment with a positive amount gets the required-charge-off label, and its
        // click goes to OpenDetailsListener.
        showRequiredChargeOffButton();
      }

      // Same seconds-to-milliseconds scaling as in the header.
      this.dateView.setText(TimeUtil.formatTimestamp(Long.parseLong(currentPayment.timestamp) * 1000L));
      this.receiptNumberView.setText(currentPayment.paymentIdRemote);
      this.amountView.setText(currentPayment.getAmountFormatted());

      // The receipt section is hidden when the ticket string is empty, even if ticket bytes exist.
      if ((null == currentPayment.ticket) || (currentPayment.ticket.length() == 0))
      {
        this.receiptLayout.setVisibility(View.GONE);
      }
      else {
        // Formatting failures are caught and printed, so the note below still renders.
        try {
          // With no device value, no ticket text is set, but the monospace font is still applied.
          if (currentPayment.device != null)
          {
            // PAX tickets use their own formatter
            if (currentPayment.device.equals("PAX") && (null != currentPayment.getTicketBytes()) && (currentPayment.getTicketBytes().length > 0)) {
              this.ticketView.setText(BluetoothTicketFormatter.format(currentPayment.getTicketBytes()));
            }
            else if((null != currentPayment.getTicketBytes()) && (currentPayment.getTicketBytes().length > 0)){
              // Other devices with ticket bytes use PaymentTerminal's parser; empty bytes leave
              // the text unchanged.
              this.ticketView.setText(PaymentTerminal.parseToString(currentPayment.getTicketBytes()));
            }
          }
          if (null != monoTypeface)
            ticketView.setTypeface(monoTypeface);
        }
        catch (Exception e) {
          e.printStackTrace();
        }

      }
      if ((null == currentPayment.description) || (currentPayment.description.length() == 0))
      {
        this.noteLayout.setVisibility(View.GONE);
      } else
        this.noteView.setText(currentPayment.description);
    }
  }

  /**
   * After a charge-off, ReloadTaskRunnable reloads the payment through PaymentDetailsLoadTask.
   */
  public void chargeOff()
  {
    // Passes the shared currentPayment and the reload runnable to ChargeOffTask; nothing runs when
    // the fragment is detached, because the task takes the activity.
    Runnable chargeOffAction = new ReloadTaskRunnable(this);
    if (isAdded())
      new ChargeOffTask(getActivity(), currentPayment, chargeOffAction).execute(new Void[0]);
  }

  /**
   * Enables the button with the direct charge-off label and routes its click to
   * ChargeOffClickListener.
   */
  private void showChargeOffButton()
  {
    this.chargeoffTextView.setText(getString(ResourceIds.payment_chargeoff));
    this.chargeoffButton.setEnabled(true);
    this.chargeoffButton.setOnClickListener(new ChargeOffClickListener(this));
  }

  /**
   * The same button with the required-charge-off label, routed to OpenDetailsListener instead.
   */
  private void showRequiredChargeOffButton()
  {
    this.chargeoffTextView.setText(getString(ResourceIds.payment_requiredchargeoff));
    this.chargeoffButton.setEnabled(true);
    this.chargeoffButton.setOnClickListener(new OpenDetailsListener(this));
  }

  /**
   * Builds a Receipt from the current payment's remote id and timestamp plus the given email; the
   * task runs only while the fragment is attached, and its request is set before execute.
   */
  public void sendReceipt(String email, String subject, String message)
  {
    Receipt receipt = new Receipt();
    receipt.paymentIdRemote = currentPayment.paymentIdRemote;
    receipt.timestamp = currentPayment.timestamp;
    receipt.email = email;
    receipt.phoneNumber = subject;
    receipt.signature = message;
    if (isAdded()) {
      ReceiptTask rt = new ReceiptTask(getActivity());
      rt.request = receipt;
      rt.execute(new Void[0]);
    }
  }

  /**
   * A non-cancelable alert, so only its OK button can dismiss it; nothing is shown when the
   * fragment is detached.
   */
  final void showMessage(String title, String message)
  {
    if (isAdded()) {
      AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
      dialogBuilder.setTitle(title);
      dialogBuilder.setMessage(message).setCancelable(false).setPositiveButton(getString(ResourceIds.ok), new PaymentDetailsOkListener(this));

      AlertDialog dialog = dialogBuilder.create();
      dialog.show();
    }
  }
}
