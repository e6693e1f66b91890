// Stand-in for the Eve class eve.sys.Time: a point in time, formatted with a SimpleDateFormat pattern.
package eve.sys;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Time
{
  public String format;
  /** Milliseconds since 1970 */
  public long millis = System.currentTimeMillis();

  public String toString()
  {
    return new SimpleDateFormat(format).format(new Date(millis));
  }
}
