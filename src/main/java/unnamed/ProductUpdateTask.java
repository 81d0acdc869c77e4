package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.dravitro.tablet.gui.TabActivity3;

/**
 * Saves changes to an existing product. Both id and idProduct are passed to the parent task.
 */
public class ProductUpdateTask extends SaveProductTask
{
    final TabActivity3 activity;

    public ProductUpdateTask(TabActivity3 activity, Context context, String idDevice, String note, int id, int idProduct, int categoryId, String categoryName, double price, String imageBase64, int stock, int status, int active)
    {
        super(context, idDevice, note, id, idProduct, categoryId, categoryName, price, imageBase64, stock, status, active);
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

            if (result.isSuccess())
            {
                // The dialog is closed first; the list is then reloaded and the selection state
                // cleared.
                this.activity.productDialog.dismiss();
                TabActivity3.dataChanged = true;
                TabActivity3.reloadProducts(this.activity, TabActivity3.selectedCategoryId);
                // -1 means no product is selected. The edit category is cleared along with it.
                TabActivity3.selectedCategoryId = -1;
                TabActivity3.setEditCategory((Category)null);
                TabActivity3.resetForm(this.activity);
                Toast.makeText(this.activity, this.activity.getResources().getString(ResourceIds.edit_product_success), Toast.LENGTH_LONG).show();
            }
            else if (result.hasFlag(1024))
            {
                // Every listed failure flag gives the same edit error toast. Other failures are
                // silent.
                Toast.makeText(this.activity, this.activity.getResources().getString(ResourceIds.error_product_edit), Toast.LENGTH_LONG).show();
            }
            else if (result.hasFlag(1))
            {
                Toast.makeText(this.activity, this.activity.getResources().getString(ResourceIds.error_product_edit), Toast.LENGTH_LONG).show();
            }
            else if (result.hasFlag(8))
            {
                Toast.makeText(this.activity, this.activity.getResources().getString(ResourceIds.error_product_edit), Toast.LENGTH_LONG).show();
            }
            else if (result.hasFlag(524288))
            {
                Toast.makeText(this.activity, this.activity.getResources().getString(ResourceIds.error_product_edit), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onPostExecute(TaskResult result)
    {
        onResult(result);
    }
}
