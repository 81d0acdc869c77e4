/*
 * Drives the second step of the HomeActivity tour with the ShowcaseView library. When the first
 * showcase hides, it builds a showcase on the activity's tabs target, stores it in
 * activity.extraShowcase, sets its button text and position from the activity, and records in
 * CredentialStore that the tour has run.
 */
package unnamed;

import android.text.Html;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.SimpleShowcaseEventListener;

import com.dravitro.tablet.gui.HomeActivity;

/**
 * When the first tour step hides, chains a second showcase that points at the tabs.
 */
public class PosTourListener extends SimpleShowcaseEventListener {

	final HomeActivity activity;
	
	public PosTourListener(HomeActivity activity) {

		this.activity = activity;				
	}

	@Override
	public void onShowcaseViewShow(ShowcaseView showcase) {
		
	}	
	
	@Override
	public void onShowcaseViewHide(ShowcaseView showcase) {

		// The builder takes the static HomeActivity.currentActivity, while target, texts and
		// listener come from the held activity.
		ShowcaseView.Builder builder = new ShowcaseView.Builder(HomeActivity.currentActivity, true);
		activity.extraShowcase = builder.setTarget(activity.tabsTarget).setContentTitle(Html.fromHtml(activity.getString(ResourceIds.tour_tabs_title))).setContentText(Html.fromHtml(activity.getString(ResourceIds.tour_tabs_description)))
				                    .setShowcaseEventListener(activity).build();
		activity.extraShowcase.setButtonText(activity.getString(ResourceIds.tour_button_continue));
		activity.extraShowcase.setButtonPosition(activity.buttonParams);
		// Stores the value toured through setMain as soon as the second step is built.
		CredentialStore.getInstance().setMain("toured");
	}


	@Override
	public void onShowcaseViewDidHide(ShowcaseView showcase) {
		
				
	}

}
