/*
 * Switches the product dialog from the form to the category list. It clears the name and price
 * inputs, turns the positive button into a select button, and sets categoriesShown so the other
 * listeners treat their next click as leaving the list. It then slides the form out and the
 * category frame in.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.dravitro.tablet.gui.TabActivity3;

public class EditModeClickListener implements View.OnClickListener
{
    final TabActivity3 activity;
    final EditText  nameInput;
    final EditText  priceInput;

    public EditModeClickListener(TabActivity3 activity, EditText nameInput, EditText priceInput)
    {
        this.activity = activity;
        this.nameInput = nameInput;
        this.priceInput = priceInput;
    }


    @Override
    public void onClick(View view)
    {
        TabActivity3.resetInput(this.activity, this.nameInput);
        TabActivity3.resetInput(this.activity, this.priceInput);
        this.activity.productDialog.getButton(-1).setText(this.activity.getResources().getString(ResourceIds.library_dialog_button_select));
        this.activity.categoriesShown = true;
        // Clears a category error left by a failed check in AddProductClickListener.
        TabActivity3.getCategoryTitleView().setError(null);
        this.activity.productDialog.setTitle(this.activity.getResources().getString(ResourceIds.library_dialog_title_categories));
        this.activity.formLayout.startAnimation(TabActivity3.slideOutFrame(this.activity, this.activity.formLayout));
        this.activity.categoriesFrame.startAnimation(TabActivity3.slideInFrame(this.activity, this.activity.categoriesFrame));
    }
}
