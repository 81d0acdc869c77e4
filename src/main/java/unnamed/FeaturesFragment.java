/*
 * Lists the advanced feature actions and sends taps to them. onViewCreated builds SettingsItem
 * rows, each carrying a Runnable. It binds the rows through FeatureListAdapter and
 * FeatureItemClickListener, then loads the icon fonts. The awesome typeface is static so the
 * adapter can read it while drawing rows. showError lets background tasks post an error dialog to
 * the UI thread.
 */
package unnamed;

import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class FeaturesFragment extends Fragment {

    /**
     * Static so FeatureListAdapter can reach it without a fragment reference; it is reloaded on
     * each onViewCreated while attached.
     */
    static Typeface awesomeTypeface = null;
    static Typeface ioniconsTypeface = null;

    TextView backButton;
    /**
     * The Open feature runnables read this as the argument key they pass to FeatureDetailFragment.
     */
    String commandKey = "command";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(Layout.menu_settings_features, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.setVisibility(View.VISIBLE);

        backButton = (TextView) view.findViewById(ViewIds.tvBack);


        List items = new ArrayList();

        // List order is display order, and each row's Runnable is what FeatureItemClickListener
        // runs on tap.
        items.add(new SettingsItem(getString(ResourceIds.listview_settings_advanced_state), "", ResourceIds.font_awesome_settings, new OpenStateFeatureRunnable(this)));
        items.add(new SettingsItem(getString(ResourceIds.listview_settings_advanced_totals), "", ResourceIds.font_awesome_settings, new OpenTotalsFeatureRunnable(this)));
        items.add(new SettingsItem(getString(ResourceIds.listview_settings_advanced_dll), "", ResourceIds.font_awesome_dll, new OpenDllFeatureRunnable(this)));
        items.add(new SettingsItem(getString(ResourceIds.listview_settings_advanced_closing), "", ResourceIds.font_awesome_settings, new OpenClosingFeatureRunnable(this)));
        // The Bluetooth check row exists only for "BLUETOOTH" sessions, so later rows shift:
        // ticket is position 5 with it and 4 without.
        if (SessionManager.getInstance().getDevice().equals("BLUETOOTH")) {
            items.add(new SettingsItem(getString(ResourceIds.listview_settings_advanced_menu), "", ResourceIds.font_awesome_settings, new StartBluetoothCheckRunnable(this)));
        }
        items.add(new SettingsItem(getString(ResourceIds.listview_settings_advanced_ticket), "", ResourceIds.font_awesome_text, new OpenTicketFeatureRunnable(this)));

        if (isAdded()) {
            ListView lvAdvancedOptions = (ListView) view.findViewById(ViewIds.lvAdvanced);
            FeatureListAdapter featureListAdapter = new FeatureListAdapter(getActivity(), items);
            lvAdvancedOptions.setAdapter(featureListAdapter);
            lvAdvancedOptions.setOnItemClickListener(new FeatureItemClickListener(this, items));


        }

        // The fonts load after the adapter is set; rows pick up awesomeTypeface when they are
        // drawn in the following layout pass.
        if (isAdded()) {
            awesomeTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/fontawesome-webfont.ttf");
            ioniconsTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/ionicons.ttf");
            backButton.setTypeface(ioniconsTypeface);
        }

        backButton.setOnClickListener(new FeatureBackClickListener(this));

    }


    /**
     * Callable from background threads: the dialog is built on the UI thread, and nothing is shown
     * while detached.
     */
    public void showError(String message) {
        if (isAdded())
            getActivity().runOnUiThread(new FeatureErrorDialogRunnable(this, message));
    }


}
