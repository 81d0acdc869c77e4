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
        // An unsigned click is ignored. The capture runs before SignatureView2.encodedText is read,
        // so keep that order.
        if (SignatureView2.signed) {
            activity.signatureFragment.captureSignature();
            activity.pendingReceipt = SignatureView2.encodedText;
            activity.showPage(Screen2.RECEIPT);
        }
    }
}
