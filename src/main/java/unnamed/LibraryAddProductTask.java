package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.dravitro.tablet.gui.TabActivity3;

/**
 * Adds a product through the parent task, with a progress overlay shown until the result arrives.
 */
public class LibraryAddProductTask extends AddItemTask
{
    final TabActivity3 activity;

    public LibraryAddProductTask(TabActivity3 activity, Context context, String idDevice, String note, int categoryId, String categoryName, double price, String imageBase64, int stock, int status, int active)
    {
        super(context, idDevice, note, categoryId, categoryName, price, imageBase64, stock, status, active);
        this.activity = activity;
    }

    @Override
    protected void onPreExecute()
    {
        ProgressDialogs.show(this.activity, this.activity.getString(ResourceIds.overlay_add_product));
    }

    @Override
    protected void onResult(TaskResult result)
    {
        if (!this.activity.isFinishing()) {
            ProgressDialogs.dismiss();
            // Cleared for every result, whether it succeeded or failed.
            this.activity.dialogOpen = false;
            if (result.isSuccess()) {
                TabActivity3.dataChanged = true;
                this.activity.productDialog.dismiss();
                // The reload reads the edit category, so it has to run before resetForm.
                TabActivity3.reloadProducts(this.activity, TabActivity3.getEditCategory().getIdCategory());
                TabActivity3.resetForm(this.activity);
                Toast.makeText(this.activity, this.activity.getResources().getString(ResourceIds.add_product_success), Toast.LENGTH_LONG).show();
            } else if (result.hasFlag(1024)) {
                // Every listed failure flag maps to one toast. Other failures stay silent.
                Toast.makeText(this.activity, this.activity.getResources().getString(ResourceIds.error_product_create), Toast.LENGTH_LONG).show();
            } else if (result.hasFlag(1)) {
                Toast.makeText(this.activity, this.activity.getResources().getString(ResourceIds.error_product_create), Toast.LENGTH_LONG).show();
            } else if (result.hasFlag(8)) {
                Toast.makeText(this.activity, this.activity.getResources().getString(ResourceIds.error_product_create), Toast.LENGTH_LONG).show();
            } else if (result.hasFlag(524288)) {
                Toast.makeText(this.activity, this.activity.getResources().getString(ResourceIds.error_product_create), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onPostExecute(TaskResult result)
    {
        onResult(result);
    }
}
