package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.dravitro.tablet.gui.TabActivity3;

/**
 * Deletes a category by its id, then refreshes the product list.
 */
public class LibraryDeleteCategoryTask extends LoadDataTask
{
    final TabActivity3 activity;
    Category category;

    public LibraryDeleteCategoryTask(TabActivity3 activity, Context context, String idDevice, Category selectedCategory)
    {
        // selectedCategory must be non-null, because its id is read for the parent constructor.
        super(context, idDevice, selectedCategory.getIdCategory());
        this.activity = activity;
        this.category = selectedCategory;
    }


    @Override
    protected void onPreExecute()
    {
        ProgressDialogs.show(this.activity, this.activity.getString(ResourceIds.overlay_delete_category));
    }

    @Override
    protected void onResult(TaskResult result)
    {
        if (!this.activity.isFinishing()) {
            ProgressDialogs.dismiss();
            if (result.isSuccess()) {
                TabActivity3.dataChanged = true;
                Toast.makeText(this.activity, this.activity.getResources().getString(ResourceIds.success_delete_category), Toast.LENGTH_LONG).show();
                // The reload uses the category kept from construction, not the current edit
                // category.
                TabActivity3.reloadProducts(this.activity, this.category.getIdCategory());
            } else if (result.hasFlag(1024)) {
                // All listed failure flags show the same delete error. Any other failure shows
                // nothing.
                Toast.makeText(this.activity, this.activity.getResources().getString(ResourceIds.error_category_delete), Toast.LENGTH_LONG).show();
            } else if (result.hasFlag(1)) {
                Toast.makeText(this.activity, this.activity.getResources().getString(ResourceIds.error_category_delete), Toast.LENGTH_LONG).show();
            } else if (result.hasFlag(8)) {
                Toast.makeText(this.activity, this.activity.getResources().getString(ResourceIds.error_category_delete), Toast.LENGTH_LONG).show();
            } else if (result.hasFlag(524288)) {
                Toast.makeText(this.activity, this.activity.getResources().getString(ResourceIds.error_category_delete), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onPostExecute(TaskResult result)
    {
        onResult(result);
    }
}
