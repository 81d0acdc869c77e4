package unnamed;

/**
 * Send button of the receipt dialog once it is back from the ticket view.
 */
class ReceiptSendListener extends OkButtonListener
{
	ReceiptSendListener(BackToTicketListener owner)
	{
		super(owner.owner.owner, owner.owner.view);
	}
}
