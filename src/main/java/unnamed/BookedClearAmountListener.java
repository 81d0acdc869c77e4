package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class BookedClearAmountListener implements View.OnClickListener {

    final BookedPaymentsFragment fragment;
    final
    EditText amountField;
    final View amountView;
    final Double amount;

    BookedClearAmountListener(BookedPaymentsFragment fragment, EditText amountField, View amountView,Double amount) {
        this.fragment = fragment;
        this.amountField = amountField;
        this.amountView = amountView;
        this.amount = amount;
    }

    @Override
    public  void onClick(View view) {
        // Clearing the text also fires AmountTextWatcher. The lines below still reset the change
        // to the full total and disable Continue, as when the dialog opened.
        amountField.setText("");
        amountField.setHint((fragment.getActivity()).getResources().getString(ResourceIds.total_amount_text));
        TextView tvChange = (TextView) (amountView.findViewById(ViewIds.tvChange));
        tvChange.setText(Double.toString(amount));
        fragment.updateConfirmButton(-1);
    }
}
