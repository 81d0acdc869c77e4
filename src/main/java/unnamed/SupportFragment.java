/*
 * Builds the support screen. It shows the app version and applies an icon font to the phone and
 * mail icons. It then connects the mail and call buttons to listeners that receive this fragment.
 */
package unnamed;

import android.app.Fragment;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class SupportFragment extends Fragment
{
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(LayoutIds.fragment_support, container, false);

        TextView versionView = (TextView) rootView.findViewById(WidgetIds.tvVersion);

        // Stays empty if the package lookup fails, so the version line shows blank instead of a
        // label alone.
        String versionStr = "";
        try
        {
            PackageInfo pinfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            // The label, a space, then the installed versionName from the package manager.
            versionStr = getResources().getString(StringResourceIds.support_version) + " " + pinfo.versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        versionView.setText(versionStr);

        // Loaded from the app's assets each time the view is created. The path must match a
        // bundled font file, or createFromAsset throws.
        Typeface iconTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/fontawesome-webfont.ttf");

        //Set typeface for icons
        TextView iconPhoneView = (TextView) rootView.findViewById(WidgetIds.tvPhoneIcon);
        TextView iconMailView = (TextView) rootView.findViewById(WidgetIds.tvMailIcon);

        iconPhoneView.setTypeface(iconTypeface);
        iconMailView.setTypeface(iconTypeface);

        //setting the mail stuff
        Button button = (Button) rootView.findViewById(WidgetIds.btnMail);
        // The listener gets the fragment so it can start the chooser activity.
        button.setOnClickListener(new SupportMailClickListener(this));

        // setting the call button stuff
        Button buttonCall = (Button) rootView.findViewById(WidgetIds.btnCall);
        buttonCall.setOnClickListener(new SupportCallClickListener(this));

        return rootView;
    }
}
