package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import java.util.List;

/**
 * Gives keypad buttons a pressed look: the highlight color on touch down, and white again on up or
 * cancel.
 */
class PaymentKeypadTouchListener implements View.OnTouchListener {

	PaymentKeypadTouchListener(ProductKeypadFragment paymentFragment2, List<Button> buttons, int i) {
		this.fragment = paymentFragment2;
		this.buttons = buttons;
		this.index = i;
	}

	final ProductKeypadFragment fragment;
	final List<Button> buttons;
	final int index;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			buttons.get(index).setBackgroundColor(Color.parseColor(AppConfig.getInstance().buttonColor));
			break;
		case MotionEvent.ACTION_CANCEL:
			buttons.get(index).setBackgroundColor(fragment.getResources().getColor(ColorResources.white));
			break;
		case MotionEvent.ACTION_UP:
			buttons.get(index).setBackgroundColor(fragment.getResources().getColor(ColorResources.white));
			break;
		case MotionEvent.ACTION_HOVER_EXIT:
			buttons.get(index).setBackgroundColor(fragment.getResources().getColor(ColorResources.white));
			break;
		}
		// Returning false leaves the event unconsumed, so the button's click listener still
		// appends the digit.
		return false;
	}
}
