/*
 * Opens a chooser for sending a support email, with the recipient, subject and body prefilled and
 * the chooser title taken from a resource string.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

class EmailClickListener implements View.OnClickListener {
    final SupportFragment2 fragment;

    EmailClickListener(SupportFragment2 supportFragment) {
        this.fragment = supportFragment;
    }

    @Override
    public void onClick(View view) {
        // A plain-text SEND intent is wrapped in a chooser, so the user picks which installed app
        // sends it.
        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@acmepay.example", ""});
        intent.putExtra("android.intent.extra.SUBJECT", "Richiesta assistenza acmepay");
        intent.putExtra("android.intent.extra.TEXT", "Gentile Acmepay,\nRichiedo assistenza per il prodotto Acmepay.");
        intent.setType("text/plain");
        this.fragment.startActivity(Intent.createChooser(intent, this.fragment.getResources().getString(ResourceIds.support_sendmtitle)));
    }
}
