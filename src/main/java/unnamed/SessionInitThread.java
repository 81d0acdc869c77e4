/*
 * Reads the reader's response once at session start on its own thread and records failures as
 * flags in result. For AUDIO or USB it runs a StringFetcher for the stored serial and keeps the
 * text in responseCode. For BLUETOOTH it runs a CardReadTask, keeps the code and bytes, stores the
 * bytes as the session signature and uploads them as a ticket through SaveTicketTask. Any other
 * device value leaves every field at its initial null or empty state.
 */
package unnamed;

public class SessionInitThread extends Thread {

    StringFetcher stringFetcher;
    CardReadTask cardReadTask;
    public TaskResult result = new TaskResult(); 
    public String responseCode;
    public byte[] responseBytes; 

    public SessionInitThread() { 
        super();
        cardReadTask = null; 
        stringFetcher = null; 
        responseCode = null; 
        responseBytes = null;
    }   

    public void run() {

        if (SessionManager.getInstance().getDevice().equals("AUDIO") || SessionManager.getInstance().getDevice().equals("USB")) {

            try {
                stringFetcher = new StringFetcher(SessionManager.getInstance().getSerial());
                stringFetcher.start();
                stringFetcher.join();
                if (stringFetcher.failed == true) {                        

                    // On failure responseCode stays null, so callers should check result before
                    // reading it.
                    result.addFlags(32, 8);

                } else {

                    responseCode = stringFetcher.text;
                }
            } catch (Exception ex) {
                result.addFlags(32, 1);

            }

        } else if (SessionManager.getInstance().getDevice().equals("BLUETOOTH")) {

            try {
                cardReadTask = new CardReadTask(SessionManager.getInstance().getSerial());
                cardReadTask.serial= SessionManager.getInstance().getSerial();
                cardReadTask.start();
                cardReadTask.join();

                if (cardReadTask.failed == true) {
                    result.addFlags(32, 8);

                } else {
                    // The data is kept both here and in the session signature below, before the
                    // upload starts, so it is available even if the upload fails.
                    responseCode = cardReadTask.code;
                    responseBytes = cardReadTask.data;

                    Attachment attachment = new Attachment();
                    attachment.setData(cardReadTask.data); 
                    TimeUtil.getInstance();
                    // The mime field carries the current time in seconds as text, as in the other
                    // ticket uploads.
                    attachment.mime = String.valueOf(TimeUtil.nowInSeconds());
                    attachment.nome = SessionManager.getInstance().getSerial();



                    SessionManager.getInstance().setSignature(attachment.getData()); 

                    SaveTicketTask task = new SaveTicketTask(SessionManager.getInstance().getToken(), attachment);
                    task.start();
                    task.join();

                    // Upload problems add flags but do not clear responseCode or responseBytes,
                    // which were already read from the card task.
                    if (task.failed) {
                        result.addFlags(64, 2);

                    } else {
                        if (task.success == false) {
                            result.addFlags(64, 4);
                        } 
                    }
                }

            } catch (Exception ex) {
                result.addFlags(32, 1);
            }

        }
    }

}
