package unnamed;

import java.util.List;

/**
 * Saves the receipt texts in params, inserting or updating the row, and then runs the retry queue.
 */
public class ExtractWorker extends Thread
{
    private Receipt params = null;
    public TaskResult errorLog = new TaskResult();

    /**
     * Creates a new ExtractWorker instance.
     *
     */
    public ExtractWorker(Receipt params)
    {
        this.params = params;
    }

    @Override
    public void run()
    {
        /** check if reading parameters exist */
        if (params==null || (params.email==null && params.phoneNumber==null && params.signature==null))
        {
            return;
        }

        try
        {
            //STEP 1: load updated value from database
            boolean insert = true;
            ReceiptDao dao = ReceiptDao.getInstance();

            //get all rows from database
            List<Receipt> paramSet = dao.getAllReceipts();

            //seek for a row that matches
            for(Receipt item : paramSet)
            {
                // An id of 0 means the row was never stored, so it never matches an existing row.
                if(item.id == params.id && item.id!=0)
                {
                    insert = false;

                    //align values stored with values given
                    if(params.phoneNumber!=null)
                    {
                        item.phoneNumber = params.phoneNumber;
                    }

                    if(params.signature!=null)
                    {
                        item.signature = params.signature;
                    }

                    if(params.email!=null)
                    {
                        item.email = params.email;
                    }

                    dao.updateReceipt(item);
                }
            }

            //STEP 2: insert values if no row matched
            if(insert)
            {
                long id = dao.insertReceipt(params);
                // The new id is written back, so a later run with the same params updates this row
                // instead of inserting a new one.
                params.id = id;
            }

            //close resources
            dao.close();

            //STEP 3: create HOST transmitting instance and Run thread
            RetryQueueWorker processor = new RetryQueueWorker();

            //start thread execution and sync
            processor.start();
            processor.join();

            //inherit error from scheduled execution
            errorLog = processor.result;
        }
        catch(InterruptedException e)
        {
            e.printStackTrace();
            errorLog.addFlags(32, 1);
        }
    }
}
