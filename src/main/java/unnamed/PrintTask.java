/*
 * Runs on a background thread: it sends a request to add a category with the given name, waits for
 * it to finish, and on success saves the new category locally and reloads the category list held
 * by CartManager. The outcome goes back through TaskResult flags and errorMessage, and
 * onPostExecute hands it to onResult.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

public  class PrintTask extends AsyncTask<Void, Void, TaskResult> {

    /**
     * Filled in during doInBackground and returned from it, so onResult receives this same object.
     */
    public TaskResult result = new TaskResult();
    public String host;
    public String payload;
    public Context context;
    public String errorMessage;

    public PrintTask(Context context, String host, String payload){
        this.context = context;
        this.host = host;
        this.payload = payload;
    };
    @Override
    protected TaskResult doInBackground(Void... params) {
        try {


            AddCategoryRequest addCategory = new AddCategoryRequest();
            addCategory.token = host;
            addCategory.categoryName = payload;
            addCategory.context = context;
            // join blocks this worker thread until the request thread ends, so failed, errorCode
            // and categoryId are final when read below.
            addCategory.start();
            addCategory.join();
            if (addCategory.failed){
                result.addFlags(4,1024);
                this.errorMessage = addCategory.errorCode;

            }
            else {
                Category category = new Category();
                category.setName(payload);
                category.setIdCategory(addCategory.categoryId);
                category.setUrlPicture(null);

                CategoryDao categoryDao = new CategoryDao(context);
                // The request has already succeeded at this point, so the local row reuses the id
                // the request returned.
                categoryDao.addCategory(category);
                // Reloads every stored category rather than appending the one just added.
                CartManager.getInstance().setCategories(categoryDao.listCategories());
            }

        }
        catch (InterruptedException e){
            e.printStackTrace();
            // An interrupted join ends the task with these flags; errorMessage stays unset.
            result.addFlags(32,1);
        }
        return result;
    }
    @Override
    protected void onPreExecute(){

    }
    @Override
    protected  void onPostExecute(TaskResult result){
        // Runs on the UI thread after doInBackground returns.
        this.onResult(result);
    }
    protected void onResult(TaskResult result){

    }
}
