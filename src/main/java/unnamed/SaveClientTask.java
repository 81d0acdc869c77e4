/*
 * Renames a category on the server through EditCategoryTask, which runs on its own thread and is
 * joined. On success it writes the new name to the stored category and reloads the shared category
 * list. A server failure records 4 | 1024, treated as failed by TaskResult, with the error code in
 * message; an interrupt records 32 | 1.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

public class SaveClientTask extends AsyncTask<Void, Void, TaskResult>
{
    public TaskResult result = new TaskResult();

    public String key;

    int id;

    public String name;

    public String message;

    public Context context;

    public SaveClientTask(Context context, String token, int id, String name)
    {
        this.context = context;
        this.key = token;
        this.id = id;
        this.name = name;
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

            EditCategoryTask task = new EditCategoryTask();
            task.token = this.key;
            // The server call takes the id as a decimal string, so 7 becomes "7".
            task.categoryId = String.valueOf(this.id);
            task.categoryName = this.name;
            task.context = this.context;

            task.start();
            task.join();

            if (task.failed)
            {
                this.result.addFlags(4, 1024);
                this.message = task.errorCode;
            }
            else
            {
                CategoryDao categoryDao = new CategoryDao(this.context);
                Category category = categoryDao.findCategory(this.id);

                category.setIdCategory(this.id);
                category.setName(this.name);
                // Every rename also clears the stored picture URL to an empty string.
                category.setUrlPicture("");

                categoryDao.updateCategory(category);

                // The category list is re-read from the table after the update so the cart shows
                // the new name.
                CartManager.getInstance().setCategories(categoryDao.listCategories());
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
