/*
 * Checks a booked payment against the latest payment record and stores each in AppState as it
 * arrives. A BookPaymentTask is run and joined with AppState.baseUrl and apiKey. When its info has
 * result "1", a LastPaymentTask is run with the session token. For each call, outcomes go into
 * result as 32 | 2 for a failed call and 32 | 4 for one without success.
 */
package unnamed;

public class ValidateLicenseThread extends Thread
{
    //operation result
    public TaskResult result = new TaskResult();

    @Override
    public void run()
    {
        try
        {
            BookPaymentTask task = new BookPaymentTask();
            task.magnetData = AppState.baseUrl;
            task.terminalId = AppState.apiKey;

            task.start();
            task.join();

            if (task.failed)
            {
                this.result.addFlags(32, 2);
            }
            else if (!task.success)
            {
                this.result.addFlags(32, 4);
            }
            else
            {
                AppState.currentUser = task.paymentInfo;

                if (AppState.currentUser.getResult().equals("1"))
                {
                    //ler o ultimo registro de pagamento
                    LastPaymentTask extractTask = new LastPaymentTask();
                    extractTask.token = SessionManager.getInstance().getToken();
                    extractTask.start();
                    extractTask.join();

                    if (extractTask.failed)
                    {
                        this.result.addFlags(32, 2);
                    }
                    else if (!extractTask.success)
                    {
                        this.result.addFlags(32, 4);
                    }
                    else
                    {
                        AppState.currentStore = extractTask.lastPayment;

                        // A remote payment id different from the booked one, or a negative amount,
                        // adds 32 | 1024, which TaskResult marks failed through 0x400.
                        if (!AppState.currentStore.paymentIdRemote.equals(AppState.currentUser.getIdPayment()))
                        {
                            result.addFlags(32, 1024);
                        }
                        else if (AppState.currentStore.amount < 0)
                        {
                            result.addFlags(32, 1024);
                        }
                    }
                }
            }
        }
        catch (InterruptedException e)
        {
            // An interrupt adds 32 | 1, which is failed through its 0x1 bit.
            this.result.addFlags(32, 1);
        }
    }
}
