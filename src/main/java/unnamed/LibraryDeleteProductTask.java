package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.dravitro.tablet.gui.TabActivity3;

/**
 * Deletes the given product. The product is kept so its category can be reloaded afterwards.
 */
public class LibraryDeleteProductTask extends SendItemTask
{
    final TabActivity3 activity;
    Product product;

    public LibraryDeleteProductTask(TabActivity3 activity, Context context, String idDevice, Product selectedProduct)
    {
        super(context, idDevice, selectedProduct);
        this.activity = activity;
        this.product = selectedProduct;
    }


    @Override
    protected void onPreExecute()
    {
        ProgressDialogs.show(this.activity, this.activity.getString(ResourceIds.overlay_delete_product));
    }

    @Override
    protected void onResult(TaskResult result)
    {
        if (!this.activity.isFinishing()) {
            ProgressDialogs.dismiss();

            if (result.isSuccess())
            {
                // Reloads the products of the deleted item's category first, then resets the form
                // after the toast.
                TabActivity3.reloadProducts(this.activity, this.product.getCategoryId());
                TabActivity3.dataChanged = true;
                Toast.makeText(this.activity, this.activity.getResources().getString(ResourceIds.success_delete_product), Toast.LENGTH_LONG).show();
                TabActivity3.resetForm(this.activity);
            }
            else if (result.hasFlag(1024))
            {
                // Each listed failure flag shows the same delete error. A failure without them is
                // silent.
                Toast.makeText(this.activity, this.activity.getResources().getString(ResourceIds.error_product_delete), Toast.LENGTH_LONG).show();
            }
            else if (result.hasFlag(1))
            {
                Toast.makeText(this.activity, this.activity.getResources().getString(ResourceIds.error_product_delete), Toast.LENGTH_LONG).show();
            }
            else if (result.hasFlag(8))
            {
                Toast.makeText(this.activity, this.activity.getResources().getString(ResourceIds.error_product_delete), Toast.LENGTH_LONG).show();
            }
            else if (result.hasFlag(524288))
            {
                Toast.makeText(this.activity, this.activity.getResources().getString(ResourceIds.error_product_delete), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onPostExecute(TaskResult result)
    {
        onResult(result);
    }
}
