package unnamed;

/**
 * Checks the terminal link for the current connection type. Any type other than AUDIO or USB takes
 * the link-check path.
 */
public class StatusCheckTask extends Thread
{
    public TaskResult status = new TaskResult();


    @Override
    public void run()
    {
        if (SessionManager.getInstance().getDevice().equals("AUDIO") || SessionManager.getInstance().getDevice().equals("USB"))
        {
            try
            {
                UsbReportTask usbTask = new UsbReportTask();
                usbTask.start();
                usbTask.join();

                if (!usbTask.success)
                {
                    status.addFlags(8192, 8);
                }

            } catch (Exception ex) {
                status.addFlags(32, 1);

            }
        }
        else
        {
            try
            {
                LinkCheckThread task = new LinkCheckThread();
                task.start();
                task.join();

                if (task.failed)
                {
                    status.addFlags(8192, 8);
                }
            }
            catch (Exception e)
            {
                status.addFlags(32, 1);
                return;
            }

        }

    }

}
