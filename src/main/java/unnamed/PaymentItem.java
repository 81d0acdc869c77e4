/*
 * Row model for the payment list. The title and icon come from the payment type, the date and
 * timestamp from the payment's seconds value, and the amount is preformatted text. PaymentLoadTask
 * fills the public fields directly.
 */
package unnamed;

import java.io.Serializable;
import java.util.Date;

public class PaymentItem implements Serializable {
	public String title;
	public String date;
	public String amount;
	public String timestamp;
	public int iconRes;
	Runnable action;
	private Date createdAt;

	public PaymentItem() {
		this.title = null;
		this.date = null;
		this.amount = null;
		this.timestamp = null;
		this.createdAt = null;
	}

	public String getTitle() {
		return this.title;
	}

	public String getDate() {
		return this.date;
	}

	public int getIconRes() {
		return this.iconRes;
	}

	public String getAmount() {
		return this.amount;
	}

	public String getTimestamp() {
		return this.timestamp;
	}
}
