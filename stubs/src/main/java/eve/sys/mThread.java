// Stand-in for the Eve class eve.sys.mThread: a plain java.lang.Thread.
package eve.sys;

public class mThread extends Thread
{
  public mThread()
  {
    super();
  }


  public mThread(Runnable target)
  {
    super(target);
  }


  /** Sleeps for a time; an interrupt ends the sleep and is swallowed
   * @param millis Number of milliseconds
   */
  public static void nap(int millis)
  {
    try
    {
      Thread.sleep(millis);
    }
    catch (InterruptedException e)
    {
    }
  }
}
