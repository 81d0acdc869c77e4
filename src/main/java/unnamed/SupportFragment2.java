/*
 * Builds the support screen. It inflates the layout and binds the back, mail and call views and
 * the phone and email buttons. It applies icon fonts from the app assets and attaches a click
 * listener to the back view and to each of the two buttons.
 */
package unnamed;

import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SupportFragment2 extends Fragment {
    TextView backView;
    LinearLayout emailButton;
    TextView mailView;
    LinearLayout phoneButton;
    TextView callView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(Layout.menu_support, container, false);
        this.backView = (TextView) view.findViewById(ViewIds.tvBack);
        this.mailView = (TextView) view.findViewById(ViewIds.tvMail);
        this.callView = (TextView) view.findViewById(ViewIds.tvCall);
        this.phoneButton = (LinearLayout) view.findViewById(ViewIds.phoneBtn);
        this.emailButton = (LinearLayout) view.findViewById(ViewIds.emailBtn);
        // Fonts are loaded only when attached, because getActivity supplies the assets; when
        // detached, the views keep their default typeface.
        if (isAdded()) {
            Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/fontawesome-webfont.ttf");
            Typeface tf2 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/ionicons.ttf");
            this.backView.setTypeface(tf2);
            this.mailView.setTypeface(tf);
            this.callView.setTypeface(tf);
        }
        // Each listener receives this fragment; the email listener uses it to start the chooser
        // and to read its resources.
        this.backView.setOnClickListener(new SupportBackClickListener(this));
        this.phoneButton.setOnClickListener(new PhoneClickListener(this));
        this.emailButton.setOnClickListener(new EmailClickListener(this));
        return view;
    }
}
