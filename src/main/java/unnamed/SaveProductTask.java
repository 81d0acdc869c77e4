/*
 * Edits a product on the server through EditProductTask and, on success, applies the same changes
 * to the stored product and reloads the shared product list. The server task runs on its own
 * thread and is joined. A missing success flag records 4 | 1024, treated as failed, with the error
 * code in message.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

public class SaveProductTask extends AsyncTask<Void, Void, TaskResult>
{
    public TaskResult result = new TaskResult();

    public String code;
    public String description;
    public int groupId;
    public int categoryId;
    public int supplierId;
    public String barcode;
    public double price;
    public String photo;
    public int status;
    public int stock;

    public int active;

    public String message;

    public Context context;

    public SaveProductTask(Context context, String code, String description, int group, int category, int supplier, String barcode, double price, String photo, int status, int stock, int active)
    {
        this.context = context;
        this.code = code;
        this.description = description;

        this.groupId = group;
        this.categoryId = category;
        this.supplierId = supplier;
        this.barcode = barcode;
        this.price = price;
        this.photo = photo;
        this.status = status;
        this.stock = stock;
        this.active = active;
    }

    @Override
    protected void onPreExecute()
    {
    }

    @Override
    protected TaskResult doInBackground(Void... params)
    {
        try {

            // Fields map across under other names: code becomes token, description productName,
            // groupId reserved, categoryId productId, supplierId categoryId, and status, stock and
            // active the three flags. barcode is not sent.
            EditProductTask task = new EditProductTask();
            task.context = this.context;
            task.token = this.code;
            task.productName = this.description;
            task.reserved = this.groupId;
            task.productId = this.categoryId;
            task.categoryId = this.supplierId;
            task.price = this.price;
            task.picture = this.photo;
            task.flagOnline = this.status;
            task.flagShop = this.stock;
            task.flagFavourite = this.active;

            task.start();
            task.join();

            if (!task.success)
            {
                this.result.addFlags(4, 1024);
                this.message = task.errorCode;
            }
            else
            {
                ProductDao productDao = new ProductDao(this.context);

                // The stored product is looked up by groupId as its local id, while the server was
                // sent categoryId as the product id.
                Product product = productDao.getProductById(this.groupId);

                // Each change applies only when given: a non-empty description, a price above 0, a
                // non-empty barcode, or a supplierId other than -1. A price of 0 or -1 keeps the
                // stored price.
                if (this.description!= null && !this.description.isEmpty())
                {
                    product.setProductName(this.description);
                }

                if (this.price>0)
                {
                    product.setPrice(this.price);
                }

                if (this.barcode != null && !this.barcode.isEmpty())
                {
                    // The barcode is stored through setCategory.
                    product.setCategory(this.barcode);
                }

                if (this.supplierId != -1)
                {
                    product.setCategoryId(this.supplierId);
                }

                // The picture is read back from the EditProductTask after the join, so a null
                // there keeps the stored URL.
                if (task.picture != null)
                {
                    product.setPictureUrl(task.picture);
                }

                // Unlike the other fields, favourite is always overwritten: active 1 sets it, and
                // any other value clears it.
                if(this.active == 1)
                {
                    product.setFavorite(true);
                }else
                {
                    product.setFavorite(false);
                }

                productDao.updateProduct(product);

                CartManager.getInstance().setItems(productDao.getAllVisibleProducts());
            }
        }
        catch (InterruptedException ex)
        {
            ex.printStackTrace();
            this.result.addFlags(32, 1);
        }

        return this.result;
    }

    @Override
    protected void onPostExecute(TaskResult operationResult)
    {
        this.onResult(operationResult);
    }

    protected void onResult(TaskResult result)
    {
        //sobrescrever para tratar o resultado
    }

}
