/*
 * Creates a category through the parent PrintTask while a progress overlay is shown, then updates
 * the product dialog from the result. onPreExecute shows the overlay, and onPostExecute passes the
 * result to onResult, which dismisses it. On success, onResult selects the newest stored category
 * and slides the dialog from the category list back to the product form. A failure that carries
 * any of four result flags shows one shared error toast.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.dravitro.tablet.gui.TabActivity3;

public class AddCategoryTask extends PrintTask
{
    /**
     * Activity whose dialog, views and static category state the result handler updates.
     */
    final TabActivity3 activity;
    public AddCategoryTask(TabActivity3 activity, Context context, String idDevice, String categoryDescription)
    {
        super(context, idDevice, categoryDescription);
        this.activity = activity;
    }

    @Override
    protected void onPreExecute()
    {
        // The overlay stays up until onResult dismisses it, and the text comes from the activity's
        // string resources.
        ProgressDialogs.show(this.activity, this.activity.getString(ResourceIds.overlay_add_category));
    }


    @Override
    protected void onResult(TaskResult result)
    {
        // While the activity is finishing, all UI work is skipped, including dismissing the
        // overlay.
        if (!this.activity.isFinishing()) {
            ProgressDialogs.dismiss();
            if (result.isSuccess()) {
                // The last stored category is taken as the one just created, so it becomes the
                // edit category before products are reloaded for its id.
                TabActivity3.setEditCategory(new CategoryDao(this.context).getLastCategory());
                TabActivity3.reloadProducts(this.activity, TabActivity3.getEditCategory().getIdCategory());
                this.activity.categoriesShown = false;
                this.activity.productDialog.setTitle(this.activity.getResources().getString(ResourceIds.library_dialog_title));
                this.activity.productDialog.getButton(-1).setText(this.activity.getResources().getString(ResourceIds.save));
                this.activity.formLayout.startAnimation(TabActivity3.slideInFrame(this.activity, this.activity.formLayout));
                this.activity.categoriesFrame.startAnimation(TabActivity3.slideOutCategories(this.activity));
                // This null check reads the edit category again after it was set from
                // getLastCategory, and falls back to the generic category label.
                if (TabActivity3.getEditCategory() == null) {
                    TabActivity3.getCategoryTitleView().setText(this.activity.getResources().getString(ResourceIds.simple_text_category));
                } else {
                    TabActivity3.getCategoryTitleView().setText(TabActivity3.getEditCategory().getName());
                }
            } else if (result.hasFlag(1024)) {
                Toast.makeText(this.activity, this.activity.getResources().getString(ResourceIds.error_category_create), Toast.LENGTH_LONG).show();
            } else if (result.hasFlag(1)) {
                Toast.makeText(this.activity, this.activity.getResources().getString(ResourceIds.error_category_create), Toast.LENGTH_LONG).show();
            } else if (result.hasFlag(8)) {
                Toast.makeText(this.activity, this.activity.getResources().getString(ResourceIds.error_category_create), Toast.LENGTH_LONG).show();
            } else if (result.hasFlag(524288)) {
                Toast.makeText(this.activity, this.activity.getResources().getString(ResourceIds.error_category_create), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onPostExecute(TaskResult result)
    {
        // The result is cast without a check, so the parent task must always produce an
        // TaskResult.
        onResult(result);
    }
}
