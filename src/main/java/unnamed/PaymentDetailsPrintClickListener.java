package unnamed;

import android.view.View;

class PaymentDetailsPrintClickListener
  implements View.OnClickListener
{
  final PaymentDetailsFragment fragment;

  PaymentDetailsPrintClickListener(PaymentDetailsFragment parent)
  {
    this.fragment = parent;
  }

  public void onClick(View view)
  {
    // Without a host and port, a "printer not found" message appears. Otherwise the client is
    // fetched and PrinterCheckTask checks the printer.
    if (this.fragment.isPrinterAvailable()) {
      this.fragment.printer = PrinterClient.getInstance(PrinterSettings.getIp(), PrinterSettings.getPort());
      new PrinterCheckTask(this.fragment).execute(new String[0]);
    } else {
      this.fragment.showMessage(this.fragment.getResources().getString(ResourceIds.printer_not_found_title), this.fragment.getResources().getString(ResourceIds.printer_not_found_message));
    }
  }
}
