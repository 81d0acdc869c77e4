/*
 * Handles a dialog button that either steps back or closes. While the category list is shown, it
 * returns to the product form and titles the dialog for editing or adding, depending on whether a
 * product was given. Otherwise it resets the form through TabActivity3 and dismisses the dialog.
 */
package unnamed;

import android.view.View;

import com.dravitro.tablet.gui.TabActivity3;

public class EditDialogButtonListener implements View.OnClickListener
{
    final TabActivity3 activity;
    final Product      product;

    public EditDialogButtonListener(TabActivity3 activity, Product selectedProduct)
    {
        this.activity = activity;
        this.product = selectedProduct;
    }


    @Override
    public void onClick(View view)
    {
        // While the category list is shown, this button returns to the product form
        if (activity.categoriesShown)
        {
            // A non-null product means the dialog is editing, so it gets the edit title rather
            // than the add title.
            if (this.product != null) {
                this.activity.productDialog.setTitle(this.activity.getResources().getString(ResourceIds.library_dialog_title_edit));
            } else {
                this.activity.productDialog.setTitle(this.activity.getResources().getString(ResourceIds.library_dialog_title));
            }
            this.activity.productDialog.getButton(-1).setText(this.activity.getResources().getString(ResourceIds.save));
            this.activity.formLayout.startAnimation(TabActivity3.slideInFrame(this.activity, this.activity.formLayout));
            this.activity.categoriesFrame.startAnimation(TabActivity3.slideOutCategories(this.activity));
            this.activity.categoriesShown = false;
        }
        else
        {
            // The form is reset before the dialog is dismissed.
            TabActivity3.resetForm(this.activity);
            this.activity.productDialog.dismiss();
        }
    }
}
