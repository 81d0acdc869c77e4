/*
 * Gives touch feedback to a keypad digit button. It paints the button in the configured button
 * colour when the finger goes down and back to white when it lifts, the gesture is cancelled or
 * the hover pointer leaves.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import java.util.List;

class KeypadTouchListener implements android.view.View.OnTouchListener {

    final AmountKeypadFragment fragment;
    final List buttons;
    final int index;

    KeypadTouchListener(AmountKeypadFragment fragment, List list, int i) {
        super();
        this.fragment = fragment;
        this.buttons = list;
        this.index = i;
    }
    
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The raw codes are MotionEvent actions: 0 is ACTION_DOWN, 1 is ACTION_UP, 3 is
        // ACTION_CANCEL and 10 is ACTION_HOVER_EXIT. Any other action, such as a move, leaves the
        // colour unchanged.
        int action = event.getAction();
        if (action != 1) {
            if (action != 3) {
                if (action != 10) {
                    if (action == 0) {
                        ((Button) buttons.get(index)).setBackgroundColor(Color.parseColor(AppConfig.getInstance().buttonColor));
                    }
                } else {
                    ((Button) buttons.get(index)).setBackgroundColor(fragment.getResources().getColor(ColorResources.white));
                }
            } else {
                ((Button) buttons.get(index)).setBackgroundColor(fragment.getResources().getColor(ColorResources.white));
            }
        } else {
            ((Button) buttons.get(index)).setBackgroundColor(fragment.getResources().getColor(ColorResources.white));
        }
        // Returning false does not consume the event, so the button's normal click handling still
        // runs DigitClickListener.
        return false;
    }
}
