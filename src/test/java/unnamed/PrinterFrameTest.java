package unnamed;

import static org.junit.Assert.assertArrayEquals;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The network printer's frame: length and XOR, and the resends on anything but ACK and on NAK. */
@RunWith(RobolectricTestRunner.class)
public class PrinterFrameTest {

    @Test
    public void frameCarriesLengthAndXorAndIsResentOnNak() throws Exception {
        try (ServerSocket peer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            PrinterClient client = new PrinterClient();
            client.setHost(peer.getInetAddress().getHostAddress());
            client.setPort(peer.getLocalPort());
            Thread drawer = new Thread(client::sendResetCommand);
            drawer.start();
            try (Socket link = peer.accept()) {
                DataInputStream in = new DataInputStream(link.getInputStream());
                OutputStream out = link.getOutputStream();
                // STX '0' '1' '0', length "04", 'N', "=C86", '3', XOR of STX..'3' = 0x3a, ETX CR LF
                byte[] frame = "\u000201004N=C8633a\u0003\r\n".getBytes(StandardCharsets.ISO_8859_1);
                byte[] got = new byte[frame.length];
                in.readFully(got);
                assertArrayEquals(frame, got);
                out.write(0x15); // no ACK: the frame goes again and the ACK is awaited again
                in.readFully(got);
                assertArrayEquals(frame, got);
                out.write(new byte[] {0x06, 0x15}); // ACK, then a lone NAK as the reply: once more
                in.readFully(got);
                assertArrayEquals(frame, got);
                drawer.join(5000);
            }
        }
    }
}
