package unnamed;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects the ticket chunks of one request and decodes a ticket. A chunk is a flag ('1' more
 * follow, '0' last) and the ticket bytes after it. A ticket is text in lines of LINE_WIDTH
 * characters with no separator.
 */
public class ByteCodec {

    public static final int LINE_WIDTH = 24;

    public static List<Byte> bytes = new ArrayList<>();
    private static boolean complete = false;

    public static void reset() {
        bytes = new ArrayList<>();
        complete = false;
    }

    public static void load(byte[] chunk) {
        if (chunk == null || chunk.length == 0) return;
        for (int i = 1; i < chunk.length; i++) {
            bytes.add(chunk[i]);
        }
        complete = chunk[0] == 0x30;
    }

    public static boolean isComplete() {
        return complete;
    }

    public static Byte[] getResult() {
        return bytes.toArray(new Byte[0]);
    }

    /**
     * The ticket as text, one line per LINE_WIDTH characters, trailing spaces cut.
     */
    public static String decodeString() {
        StringBuilder text = new StringBuilder();
        for (String line : lines()) {
            if (text.length() > 0) text.append('\n');
            text.append(line.replaceAll("\\s+$", ""));
        }
        return text.toString();
    }

    /**
     * The ticket as printer bytes: each line followed by a line feed.
     */
    public static List decodeList() {
        List<Byte> out = new ArrayList<>();
        for (String line : lines()) {
            for (byte b : line.getBytes(Charset.forName("ISO-8859-1"))) out.add(b);
            out.add((byte) 0x0A);
        }
        return out;
    }

    private static List<String> lines() {
        byte[] raw = new byte[bytes.size()];
        for (int i = 0; i < raw.length; i++) raw[i] = bytes.get(i);
        String all = new String(raw, Charset.forName("ISO-8859-1"));
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < all.length(); i += LINE_WIDTH) {
            lines.add(all.substring(i, Math.min(all.length(), i + LINE_WIDTH)));
        }
        return lines;
    }
}
