/*
 * Runs the amount-entry screen of a payment keypad: digit and backspace buttons edit a static
 * string of whole minor units, and the value shown is that string divided by 100. Each change goes
 * to the action bar text and is saved to default SharedPreferences, so onCreateView can restore
 * it. The note field, its icons and KeyActivity.message are shared as static state with the
 * listener classes, which call back into appendDigit, deleteDigit and setNoteEditing. Paying is
 * handed to PayButtonClickListener, from both the on-screen pay image and the action bar.
 */
package unnamed;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravitro.smartphone.gui.KeyActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AmountKeypadFragment extends Fragment {

    /**
     * Static so the note listeners can reach it; each onCreateView replaces it with the newly
     * inflated view.
     */
    static EditText noteField;
    boolean focused = false;
    static ImageView noteIcon;
    static ImageView clearIcon;
    /**
     * Digits of the amount in minor units with no separator, e.g. "1234" stands for 12.34; empty
     * means zero. It is static, so every instance shares one value.
     */
    public static String amount = "";

    public AmountKeypadFragment() {
    }

    /**
     * Turns the digit string into a decimal value: null, empty or zero give 0, otherwise the value
     * divided by 100, so "1234" gives 12.34 and "5" gives 0.05.
     */
    public static double getAmount() {
        if (amount == null || amount.equals("") || Double.valueOf(amount) == 0)
            return 0D;
        else
            return Double.valueOf(amount) / 100;
    }

    /**
     * Writes to the shared static field. Scales by 100 and rounds half up to a whole number, so
     * 12.345 becomes "1235" and 0.0 becomes "0", which appendDigit later treats as empty.
     */
    public void setAmount(double amount) {
        this.amount = new BigDecimal(amount * 100).setScale(0, RoundingMode.HALF_UP).toString();
    }

    @Override
    public View onCreateView(LayoutInflater factory, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The background colours set below come from AppConfig's colour strings; Color.parseColor
        // throws if a string is not a valid colour.
        View layout = factory.inflate(LayoutIds.fragment_key, viewGroup, false);

        LinearLayout llSubtitle = layout.findViewById(WidgetIds.llSubtitle);
        llSubtitle.setBackgroundColor(Color.parseColor(AppConfig.getInstance().primaryColor));

        // Tapping or focusing the note puts it into edit mode; NoteFocusChangeListener also leaves
        // edit mode when focus is lost.
        noteField = layout.findViewById(WidgetIds.etNote);
        noteField.setOnClickListener(new NoteClickListener(this));
        noteField.setOnFocusChangeListener(new NoteFocusChangeListener(this));

        clearIcon = layout.findViewById(WidgetIds.ivClear);
        clearIcon.setOnClickListener(new ClearNoteClickListener(this));

        noteField.addTextChangedListener(noteWatcher);
        noteField.setBackgroundColor(Color.parseColor(AppConfig.getInstance().primaryColor));
        noteField.setOnEditorActionListener(new NoteEditorActionListener(this));

        noteIcon = layout.findViewById(WidgetIds.ivNote);
        noteIcon.setBackgroundColor(Color.parseColor(AppConfig.getInstance().primaryColor));
        noteIcon.setOnClickListener(new NoteIconClickListener(this));

        // Brings back a note typed earlier, with the cursor at its end, the filled icon and the
        // clear icon showing.
        if (KeyActivity.message != null) {
            noteField.setText(KeyActivity.message);
            noteField.setSelection(KeyActivity.message.length());
            noteIcon.setImageResource(DrawableResources.ic_action_note_fill);
            clearIcon.setVisibility(View.VISIBLE);
        }

        // Buttons go in digit order, so a button's index in this list is also the digit it types.
        List<Button> buttons = new ArrayList<>();

        buttons.add((Button) layout.findViewById(WidgetIds.btn0));
        buttons.add((Button) layout.findViewById(WidgetIds.btn1));
        buttons.add((Button) layout.findViewById(WidgetIds.btn2));
        buttons.add((Button) layout.findViewById(WidgetIds.btn3));
        buttons.add((Button) layout.findViewById(WidgetIds.btn4));
        buttons.add((Button) layout.findViewById(WidgetIds.btn5));
        buttons.add((Button) layout.findViewById(WidgetIds.btn6));
        buttons.add((Button) layout.findViewById(WidgetIds.btn7));
        buttons.add((Button) layout.findViewById(WidgetIds.btn8));
        buttons.add((Button) layout.findViewById(WidgetIds.btn9));

        Button btnCalc = layout.findViewById(WidgetIds.btnC);
        ImageView ivPay = layout.findViewById(WidgetIds.ivPaySmall);

        // The touch listener only recolours and returns false, so the click listener still fires
        // and appends the digit.
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setOnTouchListener(new KeypadTouchListener(this, buttons, i));
            buttons.get(i).setOnClickListener(new DigitClickListener(this, i));
        }

        // View.setBackground needs API 16. On older releases these state colours are not applied,
        // but the click listeners are still set.
        if (Integer.valueOf(android.os.Build.VERSION.SDK) >= 16) {
            StateListDrawable sld = new StateListDrawable();
            sld.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor(AppConfig.getInstance().buttonColor)));
            sld.addState(new int[]{android.R.attr.state_focused}, new ColorDrawable(Color.parseColor(AppConfig.getInstance().buttonColor)));
            sld.addState(new int[]{}, new ColorDrawable(getResources().getColor(ColorResources.grey_level4)));
            btnCalc.setBackground(sld);
        }
        // The C button works as backspace, not as a full clear.
        btnCalc.setOnClickListener(new BackspaceClickListener(this));

        if (Integer.valueOf(android.os.Build.VERSION.SDK) >= 16) {
            StateListDrawable sld = new StateListDrawable();
            sld.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor(AppConfig.getInstance().buttonAccentColor)));
            sld.addState(new int[]{android.R.attr.state_focused}, new ColorDrawable(Color.parseColor(AppConfig.getInstance().buttonAccentColor)));
            sld.addState(new int[]{}, new ColorDrawable(Color.parseColor(AppConfig.getInstance().buttonAccentColor)));
            ivPay.setBackground(sld);
        }

        ivPay.setOnClickListener(new PayButtonClickListener(this));

        // For this one configured title the note only accepts numeric input.
        if (AppConfig.getInstance().getTitle().equals("AXA"))
            noteField.setInputType(InputType.TYPE_CLASS_NUMBER);

        ((KeyActivity) getActivity()).getActionBarView().setSecondaryClickListener((View.OnClickListener) null);
        ((KeyActivity) getActivity()).getActionBarView().setPayClickListener(new AmountActionBarPayClickListener(this));
        //restore the amount
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        // Restores the amount saved by updateAmountDisplay, or 0.0 on first use.
        // updateAmountDisplay then shows it and writes the same value back.
        double amount = getStoredDouble(prefs, "amount", 0.0);
        setAmount(amount);
        updateAmountDisplay();
        return layout;
    }
    /**
     * Doubles are stored as the long holding their raw bits, because SharedPreferences has no
     * double type. An absent key gives the default, not a decoded 0 bits value.
     */
    double getStoredDouble(final SharedPreferences prefs, final String key, final double defaultValue) {
        return prefs.contains(key)
                ? Double.longBitsToDouble(prefs.getLong(key, 0))
                : defaultValue;
    }
    /**
     * Appends one digit to the minor-unit string, keeping at most 8 digits, so the largest amount
     * is 999999.99.
     */
    void appendDigit(String digit) {
        // A zero value, such as "0" from setAmount(0.0), is reset first, so typing 5 gives "5" and
        // not "05".
        if (getAmount() == 0) amount = "";
        if (amount.length() < 8) {
            // A leading zero is dropped, so a run of zeros leaves the amount at 0.00.
            if (amount.length() == 0 && digit.equals("0"))
                amount = "";
            else
                amount = amount + digit;
        }
        updateAmountDisplay();

    }

    /**
     * Removes the last digit: "1234" becomes "123", which is 1.23. An empty or one-digit string
     * becomes empty, which is zero.
     */
    final void deleteDigit()
    {
        if (amount.length() <= 0)
        {
            amount = "";
        } else if (amount.length() == 1)
        {
            amount = "";
        } else
            amount = amount.substring(0, amount.length() - 1);
        updateAmountDisplay()    ;
    }

    /**
     * Called after every change to the amount and during onCreateView. The display and the stored
     * copy both use getAmount, so they always agree.
     */
    private void updateAmountDisplay() {
        ((KeyActivity) getActivity()).getActionBarView().setAmountText(formatAmount(getAmount()));

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        final SharedPreferences.Editor editor = prefs.edit();
        // apply writes in the background, so a read that follows at once may still see the old
        // value in storage but not in memory.
        putStoredDouble(editor, "amount", getAmount());
        editor.apply();
    }
    SharedPreferences.Editor putStoredDouble(final SharedPreferences.Editor edit, final String key, final double value) {
        return edit.putLong(key, Double.doubleToRawLongBits(value));
    }

    /**
     * Always shows two decimals and at least one whole digit, with grouping every three digits.
     * The separators come from the Portuguese symbols built here, whose country part is the
     * device's language code.
     */
    public String formatAmount(double amount) {
        DecimalFormat df = new DecimalFormat("###,##0.00", new DecimalFormatSymbols(new Locale("pt", Locale.getDefault().getLanguage())));
        return df.format(amount);
    }

    /**
     * Turns note editing on or off. Turning it on makes the field focusable, focuses it and asks
     * for the soft keyboard; turning it off hides the keyboard for the field's window.
     */
    public void setNoteEditing(boolean isEditable) {
        noteField.setCursorVisible(isEditable);
        noteField.setFocusable(isEditable);
        noteField.setFocusableInTouchMode(isEditable);
        if (isEditable) {
            noteField.requestFocus();
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(noteField, InputMethodManager.SHOW_IMPLICIT);
        } else {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(noteField.getWindowToken(), 0);
        }
    }

    /**
     * Field initialisers run before the constructor body, so the watcher exists before
     * onCreateView attaches it.
     */
    private final TextWatcher noteWatcher = new NoteTextWatcher(this);
}
