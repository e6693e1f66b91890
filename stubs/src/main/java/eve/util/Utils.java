// Stand-in for the Eve class eve.util.Utils.
package eve.util;

import java.util.Arrays;

public class Utils
{
  /** Sorts an object array in place with a Comparer
   */
  public static void sort(Object[] o, Comparer comparer, boolean ascending)
  {
    Arrays.sort(o, (a, b) -> ascending ? comparer.compare(a, b) : comparer.compare(b, a));
  }
}
