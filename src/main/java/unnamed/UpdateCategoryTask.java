/*
 * Renames an existing category through SaveClientTask, passing it the category's id and the new
 * name. A progress overlay is shown before the work and dismissed in onResult. On success,
 * products for that category are reloaded and a success toast appears. A failure with any of four
 * result flags shows one shared edit-error toast.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.dravitro.tablet.gui.TabActivity3;

public class UpdateCategoryTask extends SaveClientTask
{
    final TabActivity3 activity;
    /**
     * Kept so that a success can reload products for this category's id.
     */
    Category category;

    public UpdateCategoryTask(TabActivity3 activity, Context context, String idDevice, String categoryName, Category category)
    {
        // The category must be non-null, because its id is read here for the parent constructor.
        super(context, idDevice, category.getIdCategory(), categoryName);
        this.activity = activity;
        this.category = category;
    }


    @Override
    protected void onPreExecute()
    {
        ProgressDialogs.show(this.activity, this.activity.getString(ResourceIds.overlay_add_category));
    }

    @Override
    protected void onResult(TaskResult result)
    {
        // While the activity is finishing, the overlay is left up and no toast is shown.
        if (!this.activity.isFinishing()) {
            ProgressDialogs.dismiss();
            if (result.isSuccess()) {
                TabActivity3.reloadProducts(this.activity, this.category.getIdCategory());
                Toast.makeText(this.activity, this.activity.getResources().getString(ResourceIds.success_update_category), Toast.LENGTH_LONG).show();
            } else if (result.hasFlag(1024)) {
                Toast.makeText(this.activity, this.activity.getResources().getString(ResourceIds.error_category_edit), Toast.LENGTH_LONG).show();
            } else if (result.hasFlag(1)) {
                Toast.makeText(this.activity, this.activity.getResources().getString(ResourceIds.error_category_edit), Toast.LENGTH_LONG).show();
            } else if (result.hasFlag(8)) {
                Toast.makeText(this.activity, this.activity.getResources().getString(ResourceIds.error_category_edit), Toast.LENGTH_LONG).show();
            } else if (result.hasFlag(524288)) {
                Toast.makeText(this.activity, this.activity.getResources().getString(ResourceIds.error_category_edit), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onPostExecute(TaskResult result)
    {
        // Every result, success or failure, is routed through onResult.
        onResult(result);
    }
}
