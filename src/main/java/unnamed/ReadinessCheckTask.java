package unnamed;

/**
 * Status stays empty unless the command fails or the wait is interrupted.
 */
public class ReadinessCheckTask extends  Thread
{
	public TaskResult status = new TaskResult();

	@Override
	public void run()
	{
		try
		{
			CommandThread commandThread = new CommandThread(SessionManager.getInstance().getSerial());
			commandThread.start();
			commandThread.join();
			
			if (commandThread.failed)
			{
				status.addFlags(32, 8);

			}
			
		} catch (InterruptedException ex) {
			ex.printStackTrace();
			status.addFlags(32, 1);

		}
	}

}
