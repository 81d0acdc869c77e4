/*
 * Handles the product dialog's positive button, which has two roles decided by
 * activity.categoriesShown. While the category list is visible it acts as a select button: it
 * slides back to the form and shows the chosen category's name, or a default label. Otherwise it
 * checks the category, name and price and marks each bad field with an error. Only when all three
 * pass does it start an update task for the given product, or an add task for a new one, and it
 * stores that task on the activity.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dravitro.tablet.gui.TabActivity3;

public class AddProductClickListener implements View.OnClickListener
{
    final TabActivity3 activity;
    final EditText  nameInput;
    final EditText  priceInput;
    /**
     * Product being edited; null means a new product is added.
     */
    final Product   product;

    public AddProductClickListener(TabActivity3 activity, EditText nameInput, EditText priceInput, Product product)
    {
        this.activity = activity;
        this.nameInput = nameInput;
        this.priceInput = priceInput;
        this.product = product;
    }

    @Override
    public void onClick(View view)
    {
        // Errors are collected instead of returning at the first one, so every invalid field is
        // marked in a single click.
        boolean error = false;
        if (this.activity.categoriesShown) {
            this.activity.productDialog.setTitle(this.activity.getResources().getString(ResourceIds.library_dialog_title));
            // Button -1 is AlertDialog's positive button, and its text changes back from select to
            // save.
            this.activity.productDialog.getButton(-1).setText(this.activity.getResources().getString(ResourceIds.save));
            this.activity.formLayout.startAnimation(TabActivity3.slideInFrame(this.activity, this.activity.formLayout));
            this.activity.categoriesFrame.startAnimation(TabActivity3.slideOutCategories(this.activity));
            if (TabActivity3.getEditCategory() == null) {
                TabActivity3.getCategoryTitleView().setText(this.activity.getResources().getString(ResourceIds.simple_text_category));
            } else {
                TabActivity3.getCategoryTitleView().setText(TabActivity3.getEditCategory().getName());
            }
            this.activity.categoriesShown = false;
        } else {
            // A missing edit category is flagged on the category title view, since no input field
            // holds it.
            if (TabActivity3.getEditCategory() == null) {
                TabActivity3.getCategoryTitleView().setError(this.activity.getResources().getString(ResourceIds.error_add_product_category));
                error = true;
            }
            if (TabActivity3.isBlank(this.activity, this.nameInput.getText().toString())) {
                this.nameInput.setError(this.activity.getResources().getString(ResourceIds.error_add_product_name));
                error = true;
            }
            // A price input that is not blank still fails when TabActivity3.getPrice() is exactly
            // 0.0.
            if (TabActivity3.isBlank(this.activity, this.priceInput.getText().toString()) || TabActivity3.getPrice().doubleValue() == 0.0d) {
                this.priceInput.setError(this.activity.getResources().getString(ResourceIds.error_add_product_price));
                error = true;
            }
            if (!error) {
                try {
                    // An existing product goes to the update task with its id and product id, and
                    // the return keeps the add task from also starting.
                    if (this.product != null) {
                        this.activity.editProductTask = new ProductUpdateTask(this.activity, this.activity.getApplicationContext(), SessionManager.getInstance().getToken(), TabActivity3.getNote(), this.product.getId(), this.product.getProductId(), TabActivity3.getEditCategory().getIdCategory(), TabActivity3.getEditCategory().getName(), TabActivity3.getPrice(), TabActivity3.getEditImage(), TabActivity3.getStock(), TabActivity3.getStatus(), TabActivity3.getActive());
                        this.activity.editProductTask.execute(new Void[0]);
                        return;
                    }
                    this.activity.addProductTask = new LibraryAddProductTask(this.activity, this.activity.getApplicationContext(), SessionManager.getInstance().getToken(), TabActivity3.getNote(), TabActivity3.getEditCategory().getIdCategory(), TabActivity3.getEditCategory().getName(), TabActivity3.getPrice(), TabActivity3.getEditImage(), TabActivity3.getStock(), TabActivity3.getStatus(), TabActivity3.getActive());
                    this.activity.addProductTask.execute(new Void[0]);
                } catch (NullPointerException e) {
                    Toast.makeText(this.activity, this.activity.getResources().getString(ResourceIds.error_product_create), Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
