// Stand-in for the Eve interface eve.util.Comparer.
package eve.util;

public interface Comparer
{
  /** @return negative, 0 or positive as one is less than, equal to or greater than two */
  int compare(Object one, Object two);
}
