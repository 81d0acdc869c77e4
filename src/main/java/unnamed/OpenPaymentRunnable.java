/*
 * Row action built by LoadPaymentsTask. It opens PaymentActivity for one payment, passing the
 * payment object as the "payment" extra and isLast as false.
 */
package unnamed;

import android.content.Intent;

import com.dravitro.smartphone.gui.PaymentActivity;

class OpenPaymentRunnable implements Runnable {
	final LoadPaymentsTask task;
	final Payment payment;
	
	OpenPaymentRunnable(LoadPaymentsTask task, Payment payment) {
		this.task = task;
		this.payment = payment;
	}
	
	@Override
	public void run() {
		Intent k2 = new Intent(task.activity, PaymentActivity.class);
		k2.putExtra("payment", payment); 
		k2.putExtra("isLast", false);
		task.activity.startActivity(k2);
	}
}
