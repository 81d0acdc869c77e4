/*
 * Opens a chooser of apps that can send a plain-text email to the support address, with the
 * subject and body filled in.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

class SupportMailClickListener implements View.OnClickListener
{
    final SupportFragment fragment;

    SupportMailClickListener(final SupportFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        Intent i = new Intent(Intent.ACTION_SEND);
        // The recipient array holds the support address followed by an empty string.
        i.putExtra(Intent.EXTRA_EMAIL, new String[]
        {
                "support@acme.example", ""
        });
        i.putExtra(Intent.EXTRA_SUBJECT, "Richiesta assistenza acme");
        i.putExtra(Intent.EXTRA_TEXT, "Gentile Acme,\n" + "Richiedo assistenza per il prodotto Acme.");
        i.setType("text/plain");
        // createChooser asks the user to pick the app each time instead of reusing a default.
        fragment.startActivity(Intent.createChooser(i, "Send mail"));
    }
}
