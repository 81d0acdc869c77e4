package unnamed;

import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dravitro.tablet.gui.HomeActivity;

/**
 * Invites a friend by e-mail to the service (/share).
 */
public class ShareEmailFragment extends Fragment {

	TextView backView;
	EditText emailInput;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(Layout.menu_send_email, container, false);
		backView = (TextView) view.findViewById(ViewIds.tvBack);
		emailInput = (EditText) view.findViewById(ViewIds.etEmail);
		backView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/ionicons.ttf"));
		backView.setOnClickListener(new ResultBackListener(this));
		emailInput.setOnEditorActionListener(new ShareEmailDoneListener(this));
		view.findViewById(ViewIds.llSend).setOnClickListener(new InviteSendClickListener(this, emailInput));
		return view;
	}

	boolean isValidEmail(String email) {
		return HomeActivity.isValidEmail(email);
	}
}
