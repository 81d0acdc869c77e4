/*
 * Shows the payments recorded between two timestamps, given in seconds as string arguments.
 * onCreateView reads the range, and onViewCreated finds the views, sets the date title and starts
 * a PaymentLoadTask. That task switches the progress bar, the no-results layout, the list and the
 * refresh button through this fragment's package-visible fields. report keeps the fetched result
 * across loads, and listHelper wraps the sectioned list view.
 */
package unnamed;

import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class OperationListFragment extends Fragment {
	/**
	 * Static, so the icon font loaded last is shared by every instance.
	 */
	public static Typeface iconFont = null;
	TextView backButton;
	TextView dateTitle;
	TextView noResultsIcon;
	TextView refreshButton;
	ProgressBar progressBar;
	RelativeLayout noResultsLayout;
	String startTime;
	String endTime;
	/**
	 * Null until the first load; PaymentLoadTask creates it once, and later loads reuse the
	 * payments it holds.
	 */
	PaymentListTask report;
	SectionListHelper listHelper = null;
	boolean pendingRefresh = false;
	boolean adapterBound = false;

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		View inflate = layoutInflater.inflate(Layout.menu_list_operation, viewGroup, false);
		// Both arguments must be present and parse as longs, or updateDateLabel throws.
		this.startTime = getArguments().getString(MenuKeys.timestampStart);
		this.endTime = getArguments().getString(MenuKeys.timestampEnd);
		return inflate;
	}

	@Override
	public void onViewCreated(View view, Bundle bundle) {
		this.noResultsLayout = (RelativeLayout) view.findViewById(ViewIds.noResultsLT);
		this.backButton = (TextView) view.findViewById(ViewIds.tvBack);
		this.refreshButton = (TextView) view.findViewById(ViewIds.tvRefresh);
		this.noResultsIcon = (TextView) view.findViewById(ViewIds.noResultsIcon);
		this.dateTitle = (TextView) view.findViewById(ViewIds.dayOperationTitle);
		this.progressBar = (ProgressBar) view.findViewById(ViewIds.progressBar1);
		updateDateLabel();
		this.backButton.setOnClickListener(new OperationListBackClickListener(this));
		if (isAdded()) {
			this.listHelper = new SectionListHelper(getActivity(), view);
			iconFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/ionicons.ttf");
			this.backButton.setTypeface(iconFont);
			this.noResultsIcon.setTypeface(iconFont);
			this.refreshButton.setTypeface(iconFont);
			// The views and listHelper must be assigned before this line, because the task's
			// onPreExecute uses them right away.
			new PaymentLoadTask(this).execute(new Void[0]);
			return;
		}
		// When detached no load starts, so the spinner is hidden and the no-results layout is
		// shown instead.
		this.progressBar.setVisibility(View.GONE);
		this.noResultsLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Titles the screen with a single date when start and end fall on the same UTC day, and
	 * otherwise with "start - end". Seconds are multiplied by 1000 to get milliseconds, so a value
	 * of 90 becomes 90000.
	 */
	final void updateDateLabel() {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
		simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		Calendar instance = Calendar.getInstance();
		Calendar instance2 = Calendar.getInstance();
		instance.setTimeInMillis(Long.parseLong(this.startTime) * 1000);
		instance2.setTimeInMillis(Long.parseLong(this.endTime) * 1000);
		// Setting the zone after the millis makes Calendar recompute its fields in UTC, so the day
		// comparison agrees with the UTC formatter.
		instance.setTimeZone(TimeZone.getTimeZone("UTC"));
		instance2.setTimeZone(TimeZone.getTimeZone("UTC"));
		if (instance.get(Calendar.YEAR) == instance2.get(Calendar.YEAR) && instance.get(Calendar.MONTH) == instance2.get(Calendar.MONTH) && instance.get(Calendar.DAY_OF_MONTH) == instance2.get(Calendar.DAY_OF_MONTH)) {
			// Same day: only the end date is shown.
			this.dateTitle.setText(simpleDateFormat.format(new Date(Long.parseLong(this.endTime) * 1000)));
			return;
		}
		this.dateTitle.setText((simpleDateFormat.format(new Date(Long.parseLong(this.startTime) * 1000)) + " - ") + simpleDateFormat.format(new Date(Long.parseLong(this.endTime) * 1000)));
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
	}
}
