package com.evdavo.lib.sys;

import eve.sys.mThread;

import java.util.Vector;

/** Extension of the eve mThread class
 */
public class taThread extends mThread
{
  protected static String stVersion = "2.1.5";

  /**
   * Stays -1 until run() stores a value, so getExitValue() cannot distinguish "not set" from a
   * real -1.
   */
  protected int iReturn = -1;
  protected Object oReturn = null;
  protected Vector vReturn = null;
  /**
   * Starts true, so a thread that was never started reads as stopped.
   */
  protected volatile boolean stopped = true; // set to true before start() is called!


  /**
   *  Default constructor
   */
  public taThread()
  {
    super();
  }


  /** Constructor with a parameter
   * @param target The target object
   */
  public taThread(Runnable target)
  {
    super(target);
  }


  /** Returns the value set by the run() method.<br><br>
   * If the run() method has not set a value, this method will return -1.
   * @return The return value
   */
  public int getExitValue()
  {
    return iReturn;
  }


  /** Get the object that was returned by the thread execution.
   * This has to be stored in a protected variable of the run() method.
   * @return The object that was set by the run() method
   */
  public Object getReturnObject()
  {
    return oReturn;
  }


  /** Get the vector that was returned by the thread execution.
   * This has to be stored in a protected variable of the run() method.
   * @return The vector that was set by the run() method
   */
  public Vector getReturnVector()
  {
    return vReturn;
  }


  /** Returns the thread status
   * @return The thread status: false = still running; true = stopped
   */
  public boolean getStopped()
  {
    return stopped;
  }


  public static String getVersion()
  {
    return stVersion;
  }


  /** Sets the thread status
   * @param st The thread status: false = still running; true = stopped
   */
  public void setStopped(boolean st)
  {
    stopped = st;
  }


  /** Overrides the default start() method with one that<br>
   * sets the boolean stopped variable to false.
   */
  public void start()
  {
    // Cleared before super.start(), so a poller checking getStopped() right after start() never
    // sees a stale true.
    stopped = false;
    super.start();
  }


  /** Set stopped to true
   */
  public void stopNow()
  {
    // Only sets the flag. run() must poll getStopped() itself for this to end the thread.
    stopped = true;
  }

}
