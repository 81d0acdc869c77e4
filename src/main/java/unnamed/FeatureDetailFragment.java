/*
 * Detail screen for one advanced feature. The label passed in the arguments picks which layouts
 * become visible and which background task starts. onViewCreated binds every view into
 * package-visible fields, then starts that task with this fragment. The tasks receive the
 * fragment, and showDialog and showError let them post dialogs to the UI thread.
 */
package unnamed;

import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.InputStream;

public class FeatureDetailFragment extends Fragment {

    TextView detail1Text;
    TextView detail2Text;
    String feature;
    TextView backButton;
    /**
     * This is the argument key for the feature label. The Open feature runnables fill it through
     * FeaturesFragment.commandKey, which holds the same string.
     */
    String commandKey="command";
    byte [] data=null;



    InputStream stream = null;
    LinearLayout tidLayout;
    LinearLayout versionLayout;
    LinearLayout stateLayout;
    LinearLayout closingLayout;

    LinearLayout totalsLayout;
    RelativeLayout ticketLayout;


    TextView tidText;




    TextView stateText;
    TextView ticketText;

    TextView detail3Text;
    TextView detail4Text;
    TextView detail5Text;

    TextView totalsHostText;
    TextView closingText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(Layout.menu_settings_selected_feature, container, false);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        view.setVisibility(View.VISIBLE);

        backButton = (TextView) view.findViewById(ViewIds.tvBack);

        tidLayout = (LinearLayout) view.findViewById(ViewIds.rlTid);
        versionLayout = (LinearLayout) view.findViewById(ViewIds.rlVersion);
        stateLayout = (LinearLayout) view.findViewById(ViewIds.rlState);
        closingLayout = (LinearLayout) view.findViewById(ViewIds.rlClosing);
        ticketLayout = (RelativeLayout) view.findViewById(ViewIds.rlTicket);
        totalsLayout =(LinearLayout) view.findViewById(ViewIds.rlTotals);


        tidText = (TextView) view.findViewById(ViewIds.tvTid);
        stateText = (TextView) view.findViewById(ViewIds.tvState);
        ticketText = (TextView) view.findViewById(ViewIds.tvTicket);


        detail1Text = (TextView) view.findViewById(ViewIds.tvDetail1);
        detail2Text = (TextView) view.findViewById(ViewIds.tvDetail2);
        detail3Text = (TextView) view.findViewById(ViewIds.tvDetail3);
        detail4Text = (TextView) view.findViewById(ViewIds.tvDetail4);
        detail5Text = (TextView) view.findViewById(ViewIds.tvDetail5);


        totalsHostText = (TextView) view.findViewById(ViewIds.tvTotalsHost);
        closingText = (TextView) view.findViewById(ViewIds.tvClosing);

        // The arguments must hold a string under commandKey; if they do not, feature is null and
        // the first equals call below throws.
        feature = getArguments().getString(commandKey);

        TextView title = (TextView) view.findViewById(ViewIds.tvTitle);
        title.setText(feature);

        // The back arrow is drawn with the ionicons font, whose asset needs the attached activity.
        if (isAdded()) {
            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/ionicons.ttf");
            backButton.setTypeface(typeface);
        }

        backButton.setOnClickListener(new DetailBackClickListener(this));

        // Labels are compared with the same localized resources FeaturesFragment uses for its
        // rows. State reveals the tid, state and version rows, while each other branch reveals
        // only the ticket area.
        if (feature.equals(getString(ResourceIds.listview_settings_advanced_state))) {
            tidLayout.setVisibility(View.VISIBLE);
            stateLayout.setVisibility(View.VISIBLE);
            versionLayout.setVisibility(View.VISIBLE);

                new DeviceInfoTask(this).execute(new Void[0]);



        }else if (feature.equals(getString(ResourceIds.listview_settings_advanced_dll))){
            ticketLayout.setVisibility(View.VISIBLE);

            // DllTask receives true for the dll label and false for the incrementaldll label
            // below.
            new DllTask(this,true).execute(new Void[0]);

        }else if (feature.equals(getString(ResourceIds.listview_settings_advanced_incrementaldll))){
            ticketLayout.setVisibility(View.VISIBLE);

            new DllTask(this,false).execute(new Void[0]);

        }else if (feature.equals(getString(ResourceIds.listview_settings_advanced_ticket))){
            ticketLayout.setVisibility(View.VISIBLE);

            new FeatureTicketTask(this).execute(new Void[0]);

        }else if (feature.equals(getString(ResourceIds.listview_settings_advanced_closing))){
            ticketLayout.setVisibility(View.VISIBLE);

            new ClosureTask(this).execute(new Void[0]);

        }else if (feature.equals(getString(ResourceIds.listview_settings_advanced_totals))){
            ticketLayout.setVisibility(View.VISIBLE);

            new TotalsTask(this).execute(new Void[0]);

        } else if (feature.equals("Upgrade")) {
            new FirmwareDownloadTask(this).execute(new Void[0]);
        }
    }


    /**
     * Posts to the UI thread so background tasks can call it; DetailDialogRunnable drops the
     * dialog if the fragment has detached in the meantime.
     */
    public void showDialog(String title, String msg) {
        getActivity().runOnUiThread(new DetailDialogRunnable(this, title, msg));
    }


    /**
     * This does nothing while detached; otherwise it runs FeatureDetailErrorRunnable on the UI
     * thread.
     */
    public void showError(String msg) {
        if (isAdded())
            getActivity().runOnUiThread(new FeatureDetailErrorRunnable(this, msg));
    }
}
