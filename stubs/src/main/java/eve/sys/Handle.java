// Stand-in for the Eve class eve.sys.Handle: the result of work that is already finished.
package eve.sys;

public class Handle
{
  private boolean succeeded;

  public Handle(boolean succeeded)
  {
    this.succeeded = succeeded;
  }


  /** @return Whether the work succeeded */
  public boolean waitOn(int flags, int timeoutMillis)
  {
    return succeeded;
  }
}
