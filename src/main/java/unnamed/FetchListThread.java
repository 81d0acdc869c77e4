/*
 * Fetches the booked payments with the session token by running GetBookedPaymentsTask on another
 * thread and waiting for it. It sets items only when the task neither failed nor lacked success.
 */
package unnamed;

import java.util.List;

class FetchListThread extends Thread
{
    public List items = null;

    public TaskResult result = new TaskResult();

    @Override
    public void run()
    {
        try
        {
            GetBookedPaymentsTask task = new GetBookedPaymentsTask();
            task.token = SessionManager.getInstance().getToken();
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
                items = task.bookedPayments;
            }
        }
        catch (InterruptedException e) {
            // An interrupt leaves items null and result unchanged.
            e.printStackTrace();
        }
    }
}
