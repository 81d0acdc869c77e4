/*
 * Shows today's payments. onViewCreated works out the start and end of the current day as
 * epoch-second strings and titles the screen with today's date. It then binds the views and
 * installs an empty PaymentsAdapter over a list that the load task fills later. With a connected
 * WIFI or MOBILE network it starts TodayOperationsLoadTask; otherwise it shows only the refresh
 * control, whose retry listener can try again. showLoading and showNoNetwork each leave exactly
 * one of the list, progress bar, empty-results layout and refresh control visible.
 */
package unnamed;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TodayOperationsFragment extends Fragment {

	public static Typeface iconFont;
	TextView titleView, noResultsIconView, refreshView, backView;
	ListView listView;
	ProgressBar progressBar;
	RelativeLayout noResultsLayout;
	
	List payments;
	PaymentsAdapter adapter;
	/**
	 * Epoch seconds as strings, set in onViewCreated and read by TodayOperationsLoadTask when it builds
	 * its request.
	 */
	String fromDate, toDate;
	PaymentListTask loader;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(Layout.today_operations, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The typeface is loaded into a static field, so every onViewCreated replaces the one
		// shared by all instances.
		iconFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/ionicons.ttf");
		
		//Obtener fechas de inicio y fin de hoy
		Calendar calendarNow = Calendar.getInstance();
		// c is set to 00:00:00 of today, and c2 below to 23:59:59.
		Calendar c = Calendar.getInstance();
		
		c.set(Calendar.HOUR_OF_DAY,0);
		c.set(Calendar.MINUTE,0);
		c.set(Calendar.SECOND,0);
		Calendar c2 = Calendar.getInstance();
		c2.set(Calendar.HOUR_OF_DAY, 23);
		c2.set(Calendar.MINUTE, 59);
		c2.set(Calendar.SECOND, 59);
		this.fromDate = String.valueOf(TimeUtil.toEpochSeconds(c));
		this.toDate = String.valueOf(TimeUtil.toEpochSeconds(c2));
		
		// Calendar months start at 0, hence the +1. The title is day/month/year with no padding,
		// so day 5 of month index 2 gives 5/3/ followed by the year.
		String date = calendarNow.get(Calendar.DAY_OF_MONTH) + "/" + (calendarNow.get(Calendar.MONTH) + 1) + "/" + calendarNow.get(Calendar.YEAR);

		titleView = (TextView)view.findViewById(ViewIds.tvTitle);
		titleView.setText(date);
		noResultsIconView = (TextView) view.findViewById(ViewIds.tvNoResultsIcon);
		refreshView = (TextView) view.findViewById(ViewIds.tvRefresh);
		backView = (TextView)view.findViewById(ViewIds.tvBack);
		listView = (ListView)view.findViewById(ViewIds.lvPayments);
		progressBar = ((ProgressBar)view.findViewById(ViewIds.progressBar1));
		noResultsLayout = (RelativeLayout) view.findViewById(ViewIds.rlNoResults);
					
		noResultsIconView.setTypeface(iconFont);
		refreshView.setTypeface(iconFont);
		backView.setTypeface(iconFont);
		
        backView.setOnClickListener(new BackButtonListener(this));

		// The adapter holds this same list object, so filling the list fills the adapter.
		payments = new ArrayList();
		adapter = new PaymentsAdapter(this, payments);
		listView.setAdapter(adapter);
        listView.setOnItemClickListener(new TodayPaymentClickListener(this));

        //Iniciar descarga de pagos
        if(isNetworkAvailable()) {
            new TodayOperationsLoadTask(this).execute();
        } else {
            showNoNetwork();
        }

    }

    private void showNoNetwork(){
        noResultsLayout.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        refreshView.setVisibility(View.VISIBLE);

        refreshView.setOnClickListener(new TodayRetryClickListener(this));
    }
	
	/**
	 * Scans every network the system reports and returns true if any WIFI or MOBILE one is
	 * connected. Other network types are ignored, and an empty array yields false.
	 */
	final boolean isNetworkAvailable() {
		//Comprobar conectividad
		ConnectivityManager conMgr = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] infoAvailableNetworks = conMgr.getAllNetworkInfo();
        
        boolean wifi=false, mobile = false;
        
        for (NetworkInfo network: infoAvailableNetworks) {
            if (network.getTypeName().equalsIgnoreCase("WIFI")) {
                if (network.isConnected()) {
                	wifi= true;
                }
            }
            if (network.getTypeName().equalsIgnoreCase("MOBILE")) {
                if (network.isConnected()) {
                	mobile= true;
                }
            }
        }
        
        return wifi || mobile;
	}
	
	final void showLoading() {
		listView.setVisibility(View.GONE);
		noResultsLayout.setVisibility(View.GONE);
		refreshView.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
	}
}
