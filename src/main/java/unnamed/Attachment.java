/*
 * Holds a file's bytes as a Base64 string, along with metadata strings, and converts between the
 * two forms on set and get.
 */
package unnamed;

import android.util.Base64;

public class Attachment {

  public long id;
  public String description = null;
  public String mime = null;
  public String encodedData = null;
  public String nome = null;
  public String reserved1 = null;

  /**
   * A null buffer leaves encodedData unchanged, and NO_WRAP keeps the encoding on a single line.
   */
  public void setData(byte[] buffer) {

    if (buffer != null) {
      try {

        this.encodedData = Base64.encodeToString(buffer, Base64.NO_WRAP);

      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public byte[] getData() {

    byte[] buffer = null;

    if (encodedData != null)
      buffer = Base64.decode(encodedData, Base64.NO_WRAP);

    return buffer;
  }

}
