/*
 * One row of the payment list: its label, its icon resource and whether it is highlighted.
 */
package unnamed;

class PaymentOption
{
	PaymentFragment fragment;

	String label = "";

	int iconRes = DrawableResources.pax;

	boolean selected = false;

	PaymentOption(final PaymentFragment frag, final String label, final int iconRes)
	{
		fragment = frag;
		this.label = label;
		this.iconRes = iconRes;
	}
}
