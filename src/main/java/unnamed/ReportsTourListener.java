package unnamed;

import android.text.Html;

import com.dravitro.tablet.gui.HomeActivity;

/**
 * Callback for Showcase tour to trigger the next showcase in tour.
 */
public class ReportsTourListener implements TourEventListener
{
	final HomeActivity activity;

	public ReportsTourListener(HomeActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onTourSkipped(Showcase showcase)
	{
		
	}
	
	/**
	 * As soon as a showcase is shown, the next step is built and kept in spareTour. It points at
	 * the reports text.
	 */
	@Override
	public void onTourShown(Showcase showcase)
	{
		activity.spareTour = new ShowcaseBuilder(activity, true)
        .setTarget(new TourTarget(ViewIds.reportsText, activity)).setTitle(Html.fromHtml(activity.getString(ResourceIds.tour_reports_title)))
        .setDescription(Html.fromHtml(activity.getString(ResourceIds.tour_reports_description))).setActivity(activity).build();
        // Button text and position are set on the built tour after build(), not through the
        // builder.
        activity.spareTour.setButtonText(activity.getString(ResourceIds.tour_button_continue));
        activity.spareTour.setButtonPosition(activity.tourLayoutParams);
        
        // Stores "toured" every time a showcase is shown, so the value is already set once the
        // first step appears.
        CredentialStore.getInstance().setValue("toured");
	}
	
	@Override
	public void onTourHidden(Showcase showcase)
	{
		
	}
}
