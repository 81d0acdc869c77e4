/*
 * Deletes a product on the server through DeleteProductTask, which runs on its own thread and is
 * joined. On success it deletes the product from the product table and reloads the shared product
 * list. A failure records 4 | 1024 with the server's error code in message; an interrupt records
 * 32 | 1.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

public class SendItemTask extends AsyncTask<Void, Void, TaskResult>
{
    public TaskResult result = new TaskResult();

    public String key;

    public String itemId;

    Product item;

    public String message;
    public Context context;

    public SendItemTask(Context context, String key, Product item)
    {
        this.context = context;
        this.key = key;
        // The server id is taken from the product at construction as a decimal string, and the
        // product is kept for its local id.
        this.itemId = Integer.toString(item.getProductId());
        this.item = item;
    }

    @Override
    protected void onPreExecute()
    {
    }

    @Override
    protected TaskResult doInBackground(Void... params)
    {
        try {
            DeleteProductTask task = new DeleteProductTask();
            task.token = this.key;
            task.productId = this.itemId;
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

                // The local row is removed by its local id, not by the server productId.
                productDao.deleteProduct(this.item.getId());

                productDao.close();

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
