package unnamed;

import android.view.View;

import com.dravitro.smartphone.gui.KeyActivity;

public class ReceiptClickListener2 implements View.OnClickListener {
    final KeyActivity activity;

    public ReceiptClickListener2(KeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An unsigned click is ignored. The capture runs before SignatureView.encodedText is read,
        // so keep that order.
        if (SignatureView.signed) {
            activity.signatureFragment.captureSignature();
            activity.pendingReceipt = SignatureView.encodedText;
            activity.showPage(Screen2.RECEIPT);
        }
    }
}
