package unnamed;

/**
 * One row of the printer settings menu: a label, a subtitle, an icon and the action it runs.
 */
class PrinterMenuItem
{
	final String   title;
	final String   subtitle;
	final int      iconRes;
	final Runnable action;

	PrinterMenuItem(String title, String subtitle, int iconRes, Runnable action)
	{
		this.title = title;
		this.subtitle = subtitle;
		this.iconRes = iconRes;
		this.action = action;
	}

	public String getTitle()
	{
		return this.title;
	}

	public int getIconRes()
	{
		return this.iconRes;
	}
}
