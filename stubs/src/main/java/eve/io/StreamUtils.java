// Stand-in for the Eve class eve.io.StreamUtils.
package eve.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils
{
  /** Copies data from one stream to the other and closes both
   * @param length Number of bytes to copy (-1 = to the end of the input)
   */
  public static void transfer(Object handle, InputStream in, OutputStream out, int length, int flags) throws IOException
  {
    byte buf[] = new byte[8192];
    long left = length < 0 ? Long.MAX_VALUE : length;
    int count;
    try
    {
      while (left > 0 && (count = in.read(buf, 0, (int) Math.min(buf.length, left))) > 0)
      {
        out.write(buf, 0, count);
        left -= count;
      }
    }
    finally
    {
      in.close();
      out.close();
    }
  }
}
