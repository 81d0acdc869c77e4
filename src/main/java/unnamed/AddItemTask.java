/*
 * Adds a product on the server and, once that succeeds, stores it in the local product table and
 * the shared cart list. doInBackground copies the constructor's values into an AddProductTask,
 * runs it on its own thread and waits for it. It then reads the task's failure flag, error code,
 * product id and picture. Outcomes are recorded in result and message, and onPostExecute hands
 * result to onResult, which subclasses override.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

public class AddItemTask extends AsyncTask<Void, Void, TaskResult>
{
    public TaskResult result = new TaskResult();

    public String host;
    public String user;
    public int mode;
    public String token;
    public double amount;
    public String note;
    public int quantity;
    public int flags;
    public int kind;

    public String message;

    public Context context;

    public AddItemTask(Context context, String packed, String code, int op, String barcode, double amount, String note, int groupId, int status, int itemType)
    {
        this.context = context;
        this.host = packed;
        this.user = code;
        this.mode = op;
        this.token = barcode;
        this.amount = amount;
        this.note = note;
        this.quantity = groupId;
        this.flags = status;
        this.kind = itemType;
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
            // Each field goes to a differently named AddProductTask field: host becomes its token,
            // user its productName, mode its categoryId, token its description, note its picture,
            // and quantity, flags and kind its three flag values.
            AddProductTask task = new AddProductTask();
            task.token = this.host;
            task.productName = this.user;
            task.categoryId = this.mode;
            task.description = this.token;
            task.price = this.amount;
            task.picture = this.note;
            task.flagOnline = this.quantity;
            task.flagShop = this.flags;
            task.flagFavourite = this.kind;
            task.context = this.context;

            task.start();
            task.join();

            // 4 | 1024 is 0x404, and its 0x400 bit makes TaskResult mark the result failed.
            if (task.failure)
            {
                this.result.addFlags(4, 1024);
                this.message = task.errorCode;
            }
            else 
            {
                boolean favourete;
                if(this.kind == 1)
                {
                    favourete = true;
                }else
                {
                    favourete = false;
                }

                Product product = new Product(task.productId, this.mode, token, this.user, this.amount, true, task.picture, favourete, new byte[0], null, null);

                ProductDao pdao = new ProductDao(this.context);

                // The row id comes back as a long, is narrowed to int and becomes the product's
                // local id before the product joins the cart.
                int id = (int)pdao.insertProduct(product);

                product.setId(id);

                CartManager.getInstance().getItems().add(product);
                CartManager.getInstance().partitionItems();

            }


        }
        catch (InterruptedException ex)
        {
            ex.printStackTrace();
            // 32 | 1 is 0x21, which is failed through its 0x1 bit.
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
