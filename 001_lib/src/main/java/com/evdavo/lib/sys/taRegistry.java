package com.evdavo.lib.sys;

import eve.io.File;
import eve.io.FileConstants;
import eve.sys.Registry;
import eve.sys.mThread;
import eve.ui.MessageBox;
import eve.ui.filechooser.FileChooser;

import java.io.IOException;

/** Class for accessing the registry<br><br>
 */
public class taRegistry
{
  protected static String stVersion = "2.0.5";
  /**
   * Program-specific keys are built as stRegBase + vendor + "\\" + program, e.g. vendor "V" and
   * program "P" give "HKEY_CURRENT_USER\\Software\\V\\P".
   */
  protected static String stRegBase = "HKEY_CURRENT_USER\\Software\\";

  /**   Get the version of the taRegistry class
   *   @return The version string
   */
  public static String getVersion()
  {
    return stVersion;
  }


  /** Get value from registry
   * @param key Registry key
   * @param name Name of the registry entry
   * @return what ever is stored in the registry or the empty string if the registry key or -value doesn't exist
   */
  public static String getValue(String key, String name)
  {
    String value = Registry.readRegistryString(key, name);
    // Missing keys and values come back as "", so callers cannot tell them apart from a stored
    // empty string.
    if (value == null)
      value = "";
    return value;
  }


  /** Get program-specific value from registry
   * @param vendor Vendor name
   * @param program Program name
   * @param name Name of the registry entry
   * @return what ever is stored in the registry or the empty string if the registry key or -value doesn't exist
   */
  public static String getProgramValue(String vendor, String program, String name)
  {
    return getValue(stRegBase + vendor + "\\" + program, name);
  }


  /** Get value of the 'ProgramDir' registry entry for a certain program
   * @param vendor Vendor name
   * @param program Program name
   * @return what ever is stored in the registry for 'ProgramDir' or the empty string if the registry key or -value doesn't exist
   */
  public static String getProgramDir(String vendor, String program)
  {
    return getProgramValue(vendor, program, "ProgramDir");
  }


  /** Store the value for a registry entry
   * @param key Registry key
   * @param name Name of the registry entry
   * @param value The data to be stored
   */
  public static void setValue(String key, String name, String value)
  {
    // Failures are only reported in a message box. Callers get no return value.
    if (!Registry.writeRegistryString(key, name, value))
      new MessageBox("taRegistry.setValue()", "Error writing registry value", 4128).execute();
  }


  /** Store the value for a program-specific registry entry
   * @param vendor Vendor name
   * @param program Program name
   * @param name Name of the registry entry
   * @param value The data to be stored
   */
  public static void setProgramValue(String vendor, String program, String name, String value)
  {
    setValue(stRegBase + vendor + "\\" + program, name, value);
  }


  /** Write value for 'ProgramDir' in the registry.<br>
   * If the path name specified via the 'dir' parameter is the empty string,<br>
   * this method opens up a FileChooser dialog
   * to let the user choose a directory
   * @param vendor Name of the vendor
   * @param program Name of the program, for which the ProgramDir is specified
   * @param dir Name of the directory. If the string is empty, a dialog for the user to choose a directory will be displayed
   */
  public static void setProgramDir(String vendor, String program, String dir)
  {
    // dir must not be null. Only "" opens the chooser.
    if (dir.equals(""))
    {
      FileChooser fChoose = new FileChooser(3, FileConstants.separator);
      fChoose.title = "Choose program dir of '" + program + "'";
      // Any result other than 1 is treated as cancel, and nothing is written.
      if (fChoose.execute() != 1)
        return;
      dir = fChoose.getChosen();
    }
    dir = File.fixupPath(dir);
    // Stored paths always end with the separator, so callers can append a file name directly.
    if (!dir.endsWith(FileConstants.separator))
      dir = dir + FileConstants.separator;
    setProgramValue(vendor, program, "ProgramDir", dir);
  }


  /** Opens a file via Registry.executeShellCommand()
   * @param sname Filename to be opened
   * @param wait Wait for the opened program to be closed?
   */
  public static void shellOpen(final String sname, boolean wait)
  {
    // The process is started and awaited on its own thread, so the caller is not blocked unless
    // wait is true.
    mThread myShell = new mThread()
    {
      public void run()
      {
        Process pr;
        try
        {
          pr = Registry.executeShellCommand(sname);
          pr.waitFor();
          pr.exitValue();
        }
        catch (IOException ex)
        {
          new MessageBox("taRegistry.shellOpen()", ex.getMessage(), 4128).execute();
        }
        catch (InterruptedException ex)
        {
        }
      }
    };
    myShell.start();
    try
    {
      // With wait false the method returns at once. Errors still surface later as a message box
      // from the worker thread.
      if (wait)
      {
        mThread.sleep(200);
        myShell.join();
      }
    }
    catch (Exception e)
    {
    }
  }


  /** Opens a file via Registry.executeShellCommand().<br>
   * This version is equivalent to calling shellOpen(sname, true)
   * @param sname Filename to be opened
   */
  public static void shellOpen(String sname)
  {
    shellOpen(sname, true);
  }
}
