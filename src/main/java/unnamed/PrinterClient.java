/*
 * A single shared TCP client talks to a device over a framed text protocol. Each command is
 * wrapped by sendFrame, which also keeps it in lastFrame. waitAck then expects an ACK byte (0x06),
 * and checkNak resends lastFrame if a lone NAK (0x15) comes back. Reads run on a separate thread
 * that is joined at once, and the count comes back through the static lastReadCount. Errors are
 * logged and set the static failed flag instead of being thrown, and getInstance clears that flag.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public class PrinterClient {
    public static boolean failed = false;
    String tag = getClass().toString();
    private String host = "";
    private int port = 0;
    private Socket socket = null;
    private OutputStream output;
    InputStream input;
    private boolean connected = false;
    private static PrinterClient instance;
    /**
     * Every call reuses the one instance and overwrites host and port. An already open socket
     * stays open, and connect keeps it while isConnected holds. A non-numeric port string makes
     * Integer.valueOf throw NumberFormatException.
     */
    public static PrinterClient getInstance(String host, String port)
    {
        if (instance == null){
            instance = new PrinterClient();
        }
        PrinterClient.failed = false;
        instance.setHost(host);
        instance.setPort(Integer.valueOf(port));

        return instance;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setHost (String host)
    {
        this.host = host;
    }
    /**
     * An empty host or a zero port counts as not configured.
     */
    public boolean isConfigured() {
       return this.host.length() != 0 && this.port != 0;
    }
    public boolean isConnected()
    {
        return this.connected && this.socket != null && this.socket.isConnected() && this.socket.getPort() != 0;
    }
    public boolean connect()
    {
        // Opens a socket only when none is usable. The connect timeout is 10000 ms. Any exception
        // sets failed and leaves connected false, so the method returns false.
        if (!isConnected()) {
            try {
                InetAddress serverAddr = InetAddress.getByName(host);
                InetSocketAddress sockaddr = new InetSocketAddress(serverAddr, port);
                socket = new Socket();
                socket.connect(sockaddr, 10000); //10 second

                input = socket.getInputStream();
                output = socket.getOutputStream();
                if (socket.getPort() == 0) {
                    connected = false;
                    Log.d(tag, "open error : port 0");
                } else{
                    connected = true;
                    Log.d(tag, "open ");
                };
            } catch (UnknownHostException e) {
                PrinterClient.failed = true;
                e.printStackTrace();
                Log.d(tag, "open error : " + e.getMessage());
            } catch (IOException e) {
                PrinterClient.failed = true;
                e.printStackTrace();
                Log.d(tag, "open error : " + e.getMessage());
            } catch (Exception e){
                PrinterClient.failed = true;
                e.printStackTrace();
                Log.d(tag, "open error : " + e.getMessage());
            }
        }
        return isConnected();
    }
    /**
     * Static and shared. Reader threads write it, and the caller reads it after join, which makes
     * the write visible. A read at end of stream stores -1.
     */
    static int lastReadCount = 0;
    /**
     * Blocks until the reader thread ends. It fills at most buffer.length bytes with whatever one
     * read returns. An interrupt sets failed and returns 0.
     */
    public int readInto(byte[] buffer)
    {

        Thread thread = new Thread(new ReadTask(this,buffer));
        thread.start();
        try {
            thread.join();
            return lastReadCount;
        } catch (InterruptedException e) {
            PrinterClient.failed = true;
            e.printStackTrace();

            Log.d(tag, "thread error : " + e.getMessage());
            return 0;
        }
    }
    /**
     * Same as readInto but caps the read at length bytes. Here an interrupt returns 0 without
     * setting failed.
     */
    public int readUpTo(byte[] buffer, int length)
    {

        Thread thread = new Thread(new ReadLengthTask(this,buffer,length));
        thread.start();
        try {
            thread.join();
            return lastReadCount;
        } catch (InterruptedException e) {
            e.printStackTrace();

            Log.d(tag,"thread error : " + e.getMessage());
            return 0;
        }
    }
    /**
     * Any exception is swallowed after setting failed. This includes output being null because
     * connect never succeeded.
     */
    public void write(byte[] buffer,int length)
    {
        try {
            output.write(buffer,0,length);
            String msg = "";
            for (int i = 0; i < length; i++) {
                msg+= String.format("%02x ",buffer[i]);
            }
            Log.d(tag,"write : " + msg);
        } catch (Exception e) {
            PrinterClient.failed = true;
            Log.d(tag,"write error:" + e.getMessage());
        }
    }

    /**
     * Runs three commands in order, each followed by waitAck and checkNak. The connect result is
     * not checked, so if it fails the writes only set failed.
     */
    public void sendSetupSequence() {
        if (!this.isConnected())
        {
            this.connect();
        }
        this.sendFrame("=C3");
        this.waitAck();
        this.checkNak();

        this.sendFrame("=C10");
        this.waitAck();
        this.checkNak();

        this.sendFrame("=C1");
        this.waitAck();
        this.checkNak();
    }

    public void sendAlternateSequence() {
        // Iniciar sesión
        if (!this.isConnected())
        {
            this.connect();
        }
        // Same sequence as sendSetupSequence, except that the opening command is =C2 instead of
        // =C3.
        this.sendFrame("=C2");
        // Wait Ack
        this.waitAck();
        // Check if any NAK is received
        this.checkNak();
        this.sendFrame("=C10");
        // Wait Ack
        this.waitAck();
        // Check if any NAK is received
        this.checkNak();
        this.sendFrame("=C1");
        // Wait Ack
        this.waitAck();
        // Check if any NAK is received
        this.checkNak();
    }
    public void sendResetCommand(){
        // Iniciar sesión
        if (!this.isConnected())
        {
            this.connect();
        }
        this.sendFrame("=C86");
        // Wait Ack
        this.waitAck();
        // Check if any NAK is received
        this.checkNak();
    }
    public void printCentered(String line){
        // Iniciar sesión
        if (!this.isConnected())
        {
            this.connect();
        }
        // The opening and closing frames bracket the text lines. After each ACK/NAK check the
        // client sends its own ACK back.
        this.sendFrame("=o/*1");
        this.waitAck();
        this.checkNak();
        this.sendAck();
        // Split into lines
        String[] lines = line.split("\n");
        // Center every line in the string
        for (int i = 0; i < lines.length; i++) {
            lines[i] = lines[i].trim();
            // Pads to center in 32 columns. For "HELLO" (5 chars), (32-5)/2 = 13 spaces are
            // prepended. Lines of 32 or more chars get none, because left is zero or negative.
            int left = (32 - lines[i].length()) / 2;
            for (int c = 0; c < left; c++) {
                lines[i] = " " + lines[i];
            }
            this.sendFrame("=\"/("+lines[i]+")");
            this.waitAck();
            this.checkNak();
            this.sendAck();
        }

        this.sendFrame("=o");
        this.waitAck();
        this.checkNak();
        this.sendAck();
    }
    /**
     * Prints text already laid out, one frame per line, in printCentered's framing.
     */
    public void printRaw(String text){
        if (!this.isConnected())
        {
            this.connect();
        }
        this.sendFrame("=o/*1");
        this.waitAck();
        this.checkNak();
        this.sendAck();
        // Lines go out unchanged, with no trim or padding. split drops trailing empty strings, so
        // trailing newlines send no frames.
        for (String line : text.split("\n")) {
            this.sendFrame("=\"/("+line+")");
            this.waitAck();
            this.checkNak();
            this.sendAck();
        }

        this.sendFrame("=o");
        this.waitAck();
        this.checkNak();
        this.sendAck();
    }
    /**
     * Needs at least six elements, or indexing throws ArrayIndexOutOfBoundsException. Element i
     * goes to slot $i+1 between =C4 and =C1, and unlike the print methods no ACK is sent back.
     */
    public void printSixLines(String[] lines){
        // Iniciar sesión
        if (!this.isConnected())
        {
            this.connect();
        }
        this.sendFrame("=C4");
        this.waitAck();
        this.checkNak();

        this.sendFrame(">>/?H/$1/("+ lines[0] +")");
        this.waitAck();
        this.checkNak();

        this.sendFrame(">>/?H/$2/("+ lines[1] +")");
        this.waitAck();
        this.checkNak();

        this.sendFrame(">>/?H/$3/("+ lines[2] +")");
        this.waitAck();
        this.checkNak();

        this.sendFrame(">>/?H/$4/("+ lines[3] +")");
        this.waitAck();
        this.checkNak();

        this.sendFrame(">>/?H/$5/("+ lines[4] +")");
        this.waitAck();
        this.checkNak();
        this.sendFrame(">>/?H/$6/("+ lines[5] +")");
        this.waitAck();
        this.checkNak();

        this.sendFrame("=C1");
        this.waitAck();
        this.checkNak();
    }
    /**
     * XOR of the first length bytes. For example, 0x02 ^ 0x30 = 0x32.
     */
    public byte xorChecksum(byte[]buffer, int length)
    {
        byte checksum = 0;
        for (int i = 0; i < length; i++) {
            checksum ^= buffer[i];
        }
        return  checksum;
    }
    byte[] lastFrame;
    int frameLength = 0;
    public void sendFrame(String content)
    {
        /*
         Frame layout:
         chr(2)                 1
         Address    char"0"     1
         Message Flag char"1"   1
         Retries    char"0"     1
         Length     2 decimal digits
         Monitor-Byte char"N"   1
         Command-Content
         char"3"                1
         CheckSum XOR char"xx"  2
         chr(3)                 1
         CR         char(13)    1
         LF         char(10)    1 */
        byte[] buffer = new byte[1024];
        buffer[0]=2;
        buffer[1]=(byte)'0';//(address, always 1 char)
        buffer[2]=(byte)'1';//(message flag, always 1 char)
        buffer[3]=(byte)'0';//(retries, always 1 char)
        // The two length bytes carry the count only for content of at most 99 characters. For
        // example, "=C1" gives "03".
        String lengthString = String.format("%02d", content.length());
        buffer[4]=lengthString.getBytes()[0];//(length, 2 decimal digits)
        buffer[5]=lengthString.getBytes()[1];//(length, 2 decimal digits)
        buffer[6]=(byte)'N';//(monitor byte, always use N)
        System.arraycopy(content.getBytes(), 0, buffer, 7, content.length());
        buffer[7+content.length()]=(byte)0x33;//(char '3')
        // Covers STX through the '3' byte, which is 8+n bytes. For "=C1" the XOR is 0x02, so the
        // bytes sent are "02" and the frame is 13+3 = 16 bytes.
        byte checkSum=xorChecksum(buffer, 8+content.length());
        String crcString = String.format("%02x", checkSum);
        buffer[8+content.length()]=crcString.getBytes()[0];//(checksum, 2 hex chars)
        buffer[9+content.length()]=crcString.getBytes()[1];//(checksum, 2 hex chars)
        buffer[10+content.length()]=(byte)0x03;//(etx)
        buffer[11+content.length()]=(byte)0x0D;//(carriage return 13)
        buffer[12+content.length()]=(byte)0x0A;//(line feed 10)

        // Kept so that waitAck and checkNak can resend exactly this frame.
        lastFrame = buffer.clone();
        frameLength = 13+content.length();
        this.write(lastFrame,frameLength);
    }

    public void sendAck()
    {
        byte[] buffer = new byte[1];
        buffer[0]=(byte)0x06;
         this.write(buffer,buffer.length);
    }
    // Look for ACK bytes, send lastFrame if another frame is detected
    public boolean waitAck(){
        byte[] response = new byte[1024];
        int length = this.readUpTo(response, 1);
        if (length > 0)
        {
            if (length == 1 && response[0]==(byte)0x06)
            {
                return true;
            }
            else{
                // Unexpected response: resend the last frame
                this.write(lastFrame,frameLength);
                this.readUpTo(response, 1);
                return false;
            }
        }
        return false;
    }
    public void checkNak(){
        // Resend the last frame if a single NAK (0x15) is received
        byte [] response = new byte[1024];
        // The socket has no read timeout set, so this blocks until the device sends at least one
        // byte.
        int length = this.readInto(response);
        if (length > 0){
            // Only a response of exactly one NAK byte causes the resend, and no ACK is awaited
            // after it.
            if (length == 1 && response[0] == (byte)0x15)
            {
                this.write(lastFrame,frameLength);
            }
        }
    }

}
