/*
 * Deletes a category on the server and, once that succeeds, removes it and its products locally
 * and reloads the shared category and product lists. The server call runs as DeleteCategoryTask on
 * its own thread and is joined before the outcome is read. A failure records 4 | 1024, which
 * TaskResult treats as failed, and keeps the task's error code in message.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import java.util.List;

public class LoadDataTask extends AsyncTask<Void, Void, TaskResult>
{
    public TaskResult result = new TaskResult();

    public String key;

    int id;

    public String message;

    public Context context;

    public LoadDataTask(Context context, String token, int id)
    {
        this.context = context;
        this.key = token;
        this.id = id;
    }

    @Override
    protected void onPreExecute()
    {
    }

    @Override
    protected TaskResult doInBackground(Void... params)
    {
        try 
        {

            DeleteCategoryTask task = new DeleteCategoryTask();
            task.token = this.key;
            task.categoryId = this.id;
            task.context = this.context;

            task.start();
            task.join();

            if (task.failure)
            {
                this.result.addFlags(4, 1024);
                this.message = task.errorCode;
            }
            else 
            {
                ProductDao productDao = new ProductDao(this.context);

                // Only products that getAllVisibleProducts returns are scanned, and each one whose
                // categoryId equals id is deleted by its local id.
                List<Product> products = productDao.getAllVisibleProducts();

                for (Product product: products)
                {
                    if (product.getCategoryId() == this.id)
                    {
                        productDao.deleteProduct(product.getId());
                    }
                }

                // REMOVE SUPPLIER
                CategoryDao categoryDao = new CategoryDao(this.context);
                categoryDao.deleteCategory(this.id);

                // The cart lists are re-read from the tables after both deletions so they match
                // the stored data.
                CartManager.getInstance().setCategories(categoryDao.listCategories());
                CartManager.getInstance().setItems(productDao.getAllVisibleProducts());
            }
        }
        catch (InterruptedException ex)
        {
            ex.printStackTrace();
            // 0x21 is marked failed through its 0x1 bit.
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
