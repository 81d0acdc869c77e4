/*
 * Logs in on a background thread and, on success, fills session, audio and appearance settings
 * from the server reply. It then syncs products and categories into the local tables and the
 * shared cart lists. Each server step is its own thread, started and joined in turn, so the login
 * request, the retry queue worker and the product fetch run strictly in order. Outcomes go into
 * result as flag pairs, and message takes the server's error code when login fails. Progress and
 * the final result reach onProgress and onResult on the UI thread; both are empty for subclasses
 * to override.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;

import com.dravitro.sdk.ConnectorIntent;

import java.util.ArrayList;
import java.util.List;

public class LoginTask extends AsyncTask<Void, ProgressStep, TaskResult>
{
    public TaskResult result = new TaskResult();

    public String login;
    public String password;

    public String message;

    public Context context;

    public LoginTask(Context context, String login, String password)
    {
        this.context = context;
        this.login = login;
        this.password = password;
        // The connector is initialized in the constructor, so on the thread that creates the task
        // and before any background work begins.
        ConnectorIntent.getInstance().initialize(context);
    }

    @Override
    protected void onPreExecute()
    {
    }

    @Override
    protected TaskResult doInBackground(Void... args)
    {
        try
        {
            LoginRequestTask task = new LoginRequestTask();
            task.username = this.login;
            task.rawPassword = this.password;
            // The device description sent with the login comes from buildAgentName.
            task.deviceModel = buildAgentName();

            task.start();
            task.join();

            // The branches are checked in order. A request error gives 32 | 2 and a rejected login
            // gives 32 | 512. A login whose last flag is false gives 32 | 2048 when mandatory and
            // 32 | 131072 otherwise. Only the remaining case stores the session.
            if (task.hasError)
            {
                this.message = task.errorCode;

                this.result.addFlags(32, 2);
            }
            else if (!task.loggedIn)
            {
                this.message = task.errorCode;

                // 32 | 512 is 0x220, and its 0x200 bit makes TaskResult mark it failed.
                this.result.addFlags(32, 512);
            }
            else if (!task.last)
            {
                if(task.mandatory)
                {
                    // 32 | 2048 is 0x820, which is failed through its 0x800 bit.
                    this.result.addFlags(32, 2048);
                }
                else
                {
                    this.result.addFlags(32, 131072);
                }
            }
            else
            {
                // TimeUtil gets this context before any session state is written.
                TimeUtil.initialize(this.context);

                SessionManager.getInstance().setToken(task.token);
                // The running total is reset to 0 on every successful login.
                SessionManager.getInstance().setTotalAmount(0.0);
                // These server values, when the reply has them, must be numeric strings.
                // NumberFormatException is not caught here and leaves doInBackground. A daily
                // amount the reply leaves out counts as 0, and a volume left out keeps its value.
                SessionManager.getInstance().setDailyTotal(task.dailyAmount == null ? 0.0D : Double.parseDouble(task.dailyAmount));

                if (task.inVolume != null)
                    AudioSettings.getInstance().setVolumeLeft(Float.parseFloat(task.inVolume));
                if (task.outVolume != null)
                    AudioSettings.getInstance().setVolumeRight(Float.parseFloat(task.outVolume));
                // The reply's calibration value sets whether the audio settings are enabled.
                AudioSettings.getInstance().setEnabled(task.calibration);

                SessionManager.getInstance().setCompany(task.company);
                SessionManager.getInstance().setLogin(this.login);
                SessionManager.getInstance().setLogoUrl(task.logoUrl);
                SessionManager.getInstance().setSettingName(task.settingName);
                AppConfig.getInstance().primaryColor = task.firstColour;
                AppConfig.getInstance().headerColor = task.secondColour;
                AppConfig.getInstance().buttonColor = task.thirdColour;
                AppConfig.getInstance().buttonAccentColor = task.fourthColour;
                AppConfig.getInstance().paymentMode = task.enablePayment;
                AppConfig.getInstance().allowedFlag = task.productEnabled;
                AppConfig.getInstance().multiFlag = task.otherEnabled;
                AppConfig.getInstance().cardFlag = task.digitEnabled;
                AppConfig.getInstance().otherFlag = task.magneticEnabled;
                AppConfig.getInstance().printFlag = task.bookingEnabled;

                // The worker is joined before PRODUCTS is published, so it finishes before the
                // product sync begins.
                RetryQueueWorker worker = new RetryQueueWorker();
                worker.start();
                worker.join();

                this.publishProgress(ProgressStep.PRODUCTS);

                // With no stored timestamp the request asks from "0"; otherwise it sends the
                // stored value as a string.
                String current = "0";
                if (SessionManager.getInstance().getLastTimestamp() != null)
                {
                    current = String.valueOf(SessionManager.getInstance().getLastTimestamp());
                }

                GetProductsTask productsTask = new GetProductsTask();
                productsTask.token = SessionManager.getInstance().getToken();
                productsTask.timestamp = String.valueOf(current);
                productsTask.start();
                productsTask.join();

                Product product;
                Product item;
                Category category;
                Category item2;
                ProductDao dao = new ProductDao(this.context);
                CategoryDao daoSupp = new CategoryDao(this.context);

                // A product count other than "0" runs the merge below. A count of "0" skips it and
                // loads the cart straight from the tables, without the "Deleted" filter.
                if (!productsTask.productCount.equals("0"))
                {
                    if (productsTask.products != null && productsTask.products.size() > 0)
                    {
                        for (Product i : productsTask.products)
                        {
                            product = i;

                            // Server products are matched to stored ones by productId. Unknown
                            // ones are inserted, and ones stored as not visible are removed
                            // through deleteByCategory. Visible ones take the stored local id and
                            // are updated, so local ids stay stable. Insert and update both stamp
                            // the current time in epoch seconds.
                            item = dao.getProductByProductId(product.getProductId());

                            if (item == null)
                            {
                                // PRODUCT NOT IN DATABASE
                                product.setTimestamp(String.valueOf(String.valueOf(System.currentTimeMillis() / 1000L)));
                                dao.insertProduct(product);
                            }
                            else
                            {
                                if (!item.isVisible())
                                {
                                    // DELETED PRODUCT
                                    dao.deleteByCategory(product);
                                }
                                else
                                {
                                    // UPDATE PRODUCT
                                    product.setId(item.getId());
                                    product.setTimestamp(String.valueOf(String.valueOf(System.currentTimeMillis() / 1000L)));
                                    dao.updateProduct(product);
                                }
                            }
                        }
                    }

                    if (productsTask.categories != null && productsTask.categories.size() > 0)
                    {
                        for (Category i : productsTask.categories)
                        {
                            category = i;

                            // A category already found by id is updated in place; any other is
                            // inserted.
                            item2 = daoSupp.findCategory(category.getIdCategory());

                            if (item2 == null)
                            {
                                // INSERT CATEGORY
                                daoSupp.insertCategory(category);
                            }
                            else
                            {
                                // UPDATE CATEGORY
                                category.setIdCategory(item2.getIdCategory());
                                daoSupp.updateCategory(category);
                            }
                        }
                    }

                    List products = new ArrayList();
                    List suppliers = new ArrayList();

                    // Products are kept only when isVisible is true, and categories whose name is
                    // exactly "Deleted" are left out of the cart lists.
                    for (Product i : dao.getAllVisibleProducts())
                    {
                        product = i;
                        if (product.isVisible())
                        {
                            products.add(product);
                        }
                    }

                    for (Category i : daoSupp.listCategories())
                    {
                        category = i;

                        if (!category.getName().equals("Deleted"))
                        {
                            suppliers.add(category);
                        }
                    }

                    CartManager.getInstance().setItems(products);
                    CartManager.getInstance().setCategories(suppliers);
                }
                else
                {
                    CartManager.getInstance().setItems(dao.getAllVisibleProducts());
                    CartManager.getInstance().setCategories(daoSupp.listCategories());
                }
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
    protected void onProgressUpdate(ProgressStep... values)
    {
        // Each publishProgress call arrives here on the UI thread and is passed on to onProgress
        // unchanged.
        this.onProgress(values);
    }

    @Override
    protected void onPostExecute(TaskResult operationResult)
    {
        this.onResult(operationResult);
    }

    protected void onProgress(ProgressStep... steps)
    {

    }

    protected void onResult(TaskResult result)
    {

    }


    /**
     * Builds an underscore-separated string from these parts: T or S for tablet or phone, the
     * model with spaces turned into hyphens, android, the SDK level, examplepay and the app
     * version name, as in S_<model>_android_<SDK>_examplepay_<version>. If anything throws, the
     * part built so far is returned.
     */
    private String buildAgentName()
    {
        String agent = "";

        try {
            if (isTablet(this.context))
            {
                //tablet
                agent += "T";
                agent += "_";
            }
            else
            {
                //smartphone
                agent += "S";
                agent += "_";
            }

            // Build Model Name
            agent += Build.MODEL.replace(" ", "-");
            agent += "_";

            // Build OS
            agent += "android";
            agent += "_";

            // Build SDK
            agent += Build.VERSION.SDK_INT;
            agent += "_";

            // Vendor tag
            agent += "examplepay";
            agent += "_";

            //Build Version Name
            agent += getVersionName(this.context);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return agent;
    }

    private static boolean isTablet(Context context)
    {
        // Only the size bits of screenLayout are compared. Large and xlarge count as a tablet;
        // small, normal and any other value count as a phone.
        int screenLayout = context.getResources().getConfiguration().screenLayout;
        int screenSize = screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

        switch (screenSize)
        {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                // Smartphone
                return false;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                // Tablet
                return true;
            default:
                // Smartphone
                return false;
        }
    }

    private String getVersionName(Context context)
    {
        String versionName = "";

        try
        {
            // An unknown package leaves the version name empty, so the agent string then ends with
            // an underscore.
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        return versionName;
    }

}
