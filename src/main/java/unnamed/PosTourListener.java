package unnamed;

import android.text.Html;

import com.dravitro.tablet.gui.HomeActivity;

/**
 * When the first tour step is shown, chains a second showcase that points at the tabs.
 */
public class PosTourListener implements TourEventListener {

	final HomeActivity activity;
	
	public PosTourListener(HomeActivity activity) {

		this.activity = activity;				
	}

	@Override
	public void onTourStart(Showcase showcase) {
		
	}	
	
	@Override
	public void onTourShown(Showcase showcase) {

		// Built on HomeActivity.currentActivity, while the target and button layout come from the
		// stored activity.
		ShowcaseBuilder builder = new ShowcaseBuilder(HomeActivity.currentActivity, true);
		activity.extraTour = builder.setTarget(activity.tabsTourTarget).setTitle(Html.fromHtml(activity.getString(ResourceIds.tour_tabs_title))).setDescription(Html.fromHtml(activity.getString(ResourceIds.tour_tabs_description)))
				                    .setActivity(activity).build();
		activity.extraTour.setButtonText(activity.getString(ResourceIds.tour_button_continue));
		activity.extraTour.setButtonPosition(activity.tourLayoutParams);
		// The toured flag is saved when this step is shown, not when the tour ends.
		CredentialStore.getInstance().setFlag("toured");
	}


	@Override
	public void onTourEnd(Showcase showcase) {
		
				
	}

}
