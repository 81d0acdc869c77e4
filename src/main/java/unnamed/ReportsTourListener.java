package unnamed;

import android.text.Html;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.SimpleShowcaseEventListener;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

import com.dravitro.tablet.gui.HomeActivity;

/**
 * Callback for Showcase tour to trigger the next showcase in tour.
 */
public class ReportsTourListener extends SimpleShowcaseEventListener
{
	final HomeActivity activity;

	public ReportsTourListener(HomeActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onShowcaseViewShow(ShowcaseView showcase)
	{
		
	}
	
	/**
	 * As soon as a showcase hides, the next step is built and kept in secondaryShowcase. It points at
	 * the reports text.
	 */
	@Override
	public void onShowcaseViewHide(ShowcaseView showcase)
	{
		activity.secondaryShowcase = new ShowcaseView.Builder(activity, true)
        .setTarget(new ViewTarget(ViewIds.reportsText, activity)).setContentTitle(Html.fromHtml(activity.getString(ResourceIds.tour_reports_title)))
        .setContentText(Html.fromHtml(activity.getString(ResourceIds.tour_reports_description))).setShowcaseEventListener(activity).build();
        // Button text and position are set on the built tour after build(), not through the
        // builder.
        activity.secondaryShowcase.setButtonText(activity.getString(ResourceIds.tour_button_continue));
        activity.secondaryShowcase.setButtonPosition(activity.buttonParams);
        
        // Stores "toured" every time a showcase hides, so the drawer tour is not shown again.
        CredentialStore.getInstance().setMenu("toured");
	}
	
	@Override
	public void onShowcaseViewDidHide(ShowcaseView showcase)
	{
		
	}
}
