package unnamed;

import android.view.View;

import com.dravitro.smartphone.gui.KeyActivity;

public class SignatureNextClickListener implements View.OnClickListener {
    final KeyActivity activity;

    public SignatureNextClickListener(KeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An unsigned click is ignored. The capture runs before SignFragment.encodedText is read,
        // so keep that order.
        if (activity.signatureFragment.isSigned()) {
            activity.signatureFragment.captureSignature();
            activity.pendingReceipt = SignFragment.encodedText;
            activity.showPage(KeyScreen.RECEIPT);
        }
    }
}
