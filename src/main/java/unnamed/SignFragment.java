package unnamed;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Signature page: a SignatureView2 pad in llSign. The hosting activity wires the page's buttons;
 * captureSignature leaves the signature, a Base64 JPEG, in encodedText.
 */
public class SignFragment extends Fragment {
    /**
     * The last captured signature.
     */
    public static String encodedText = null;
    SignatureView2 signatureView;
    boolean signed = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_sign, container, false);
        signatureView = new SignatureView2(getActivity(), null);
        signatureView.setOnTouchListener(new SignTouchListener(this));
        ((LinearLayout) view.findViewById(WidgetIds.llSign)).addView(signatureView, -1, -1);
        return view;
    }

    /**
     * Whether anything was drawn on the pad.
     */
    public boolean isSigned() {
        return signed;
    }

    public void captureSignature() {
        signatureView.captureView(signatureView);
        encodedText = signatureView.imageBase64;
    }

    /**
     * Notes the first stroke and lets the pad draw it.
     */
    static class SignTouchListener implements View.OnTouchListener {
        final SignFragment fragment;

        SignTouchListener(SignFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            fragment.signed = true;
            return false;
        }
    }
}
