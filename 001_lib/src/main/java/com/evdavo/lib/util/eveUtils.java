package com.evdavo.lib.util;

import com.evdavo.lib.io.IOUtils;
import com.evdavo.lib.sys.taRegistry;
import com.evdavo.lib.sys.taThread;

import eve.fx.Dimension;
import eve.fx.Rect;
import eve.io.File;
import eve.io.StreamUtils;
import eve.sys.IClipboard;
import eve.sys.Time;
import eve.sys.Vm;
import eve.sys.mThread;
import eve.sys.Registry;
import eve.ui.Frame;
import eve.ui.Gui;
import eve.ui.MessageBox;
import eve.ui.TextPad;
import eve.ui.Window;
import eve.ui.data.AppForm;
import eve.ui.formatted.data.WebBrowser;
import eve.util.Comparer;
import eve.util.Utils;

import java.io.IOException;
import java.io.InputStream;

/** Utility methods for EVE-specific things<br><br>
 *  Methods for high-level access to the clipboard:
 * - getClipboardText()
 * - setClipboardText(String)
 */
public class eveUtils
{
  protected static String stVersion = "3.4.0";

  /**
   * Cache for getLogonUser: "" means not yet determined, and null means the lookup failed and
   * stays null for later calls.
   */
  private static String logonUser = "";

  /**  Get the version of the eveUtils class
   *   @return The version string
   */
  public static String getVersion()
  {
    return stVersion;
  }


  /** displays a html file via a WebViewer
   * @param filename Name of the file to be displayed
   * @return Success?
   */
  public static boolean displayHtmlFile(String filename)
  {
    return displayHtmlFile(filename, 7, true);
  }


  /** displays a html file via a WebViewer
   * @param filename Name of the file to be displayed
   * @param id Value passed to the WebBrowser constructor
   * @return Success?
   */
  public static boolean displayHtmlFile(String filename, int id)
  {
    return displayHtmlFile(filename, id, true);
  }


  /** displays a html file via a WebViewer
   * @param filename Name of the file to be displayed
   * @param id Value passed to the WebBrowser constructor
   * @param modal If true, the method waits until the help window is closed before returning. If false, the method returns immediately.
   * @return Success?
   */
  public static boolean displayHtmlFile(String filename, int id, boolean modal)
  {
    WebBrowser hWeb = null;
    InputStream is = null;
    int waitflags = 1610612736;
    boolean rc = false;
    try
    {
      Gui.setCursor(1);
      // Win_Mobile always runs modal, whatever the caller asked.
      if (getPlatform().equals("Win_Mobile"))
        modal = true;
      hWeb = new WebBrowser(id);

      is = Vm.openResource(null, filename);
      // Waits at most 15000 ms for the page to load. On timeout rc is false and no window is
      // shown.
      rc = hWeb.setHtml(is, filename, null).waitOn(waitflags, 15000);
      Gui.setCursor(0);
      try { is.close(); }
      catch(Exception e) {}
      if (rc)
      {
        if (modal)
          hWeb.exec();
        else
          hWeb.show();

        Dimension screen = Gui.getScreenSize();
        // The window takes the middle half horizontally and 80% vertically, e.g. on 1024x768 it
        // gets Rect(256, 76, 512, 614).
        hWeb.getFrame().getWindow().setWindowRect(new Rect(screen.width / 4, screen.height / 10, screen.width / 2, screen.height * 8 / 10), false);

        hWeb.waitUntilShown(5000);
        hWeb.findChild(100, 100).takeFocus(0);
        // In modal mode the method returns only after the window is closed.
        if (modal)
          hWeb.waitUntilClosed();
      }
    }
    catch (Exception e)
    {
      Gui.setCursor(0);
      try { if (is != null) is.close(); }
      catch(Exception ex) {}
      messageForm("eveUtils.displayHtmlFile()", Vm.getStackTrace(e), null);
    }
    return rc;
  }


  /** Executes a command string by starting up a new process and waiting for it to finish.<br><br>
   * <b>Note:</b> <i>System dialogs (message, warning, info, ...) are not displayed.</i>
   * @param cmdline Command line for starting the executable
   * @param waitPoll Time after which the method returns, even if the exec'd process is not finished yet
   * @return -1 in case of a general error, -2 in case of an I/O error, -3 in case the method or the command was interrupted, return value of the process in case of termination of the process.
   */
  public static int exec(String cmdline, int waitPoll)
  {
    // With runWaitTime -1 the process is never terminated; only the wait is bounded by waitPoll.
    return exec(cmdline, -1, waitPoll, null);
  }


  /** Executes a command string by starting up a new process and waiting for it to finish.<br><br>
   * <b>Note:</b> <i>System dialogs (message, warning, info, ...) are not displayed.</i>
   * @param cmd Command line for starting the executable
   * @param runWaitTime Time after which the exec'd process is terminated (set to -1 to wait forever)
   * @param waitPoll Time after which the method returns, even if the exec'd process is not finished yet
   * @param parent Active screen which should be refreshed regularly
   * @return -1 in case of a general error, -2 in case of an I/O error, -3 in case the method or the command was interrupted, -4 in case the process was terminated after the specified 'runWaitTime', value of the system function in case of termination of the process.
   */
  public static int exec(final String cmd, final long runWaitTime, final int waitPoll, final Frame parent)
  {
    // Worker thread: runs the process and stores its exit code, -2 on I/O failure or -3 when
    // interrupted. stopped is set in every case.
    final taThread worker = new taThread()
    {
      public void run()
      {
        Process result = null;
        try
        {
          result = Vm.execCommandLine(cmd);
          result.waitFor();
          iReturn = result.exitValue();
        }
        catch (IOException e)
        {
          iReturn = -2;
        }
        catch (InterruptedException e)
        {
          // Reached when the watcher interrupts after runWaitTime. The process is destroyed and
          // given 3000 ms to end.
          iReturn = -3;
          if (result != null)
            result.destroy();
          taThread.nap(3000);
          result.exitValue();
        }
        finally
        {
          setStopped(true);
        }
      }
    };

    // Watcher thread: polls every 200 ms, refreshing the parent window meanwhile, until the worker
    // stops or a time limit passes.
    final taThread watcher = new taThread()
    {
      public void run()
      {
        long endtimeRun, endtimeWait;
        boolean termRun = false;

        endtimeRun = System.currentTimeMillis() + runWaitTime;
        endtimeWait = System.currentTimeMillis() + waitPoll;
        Window parentWindow = null;
        if (parent != null)
          parentWindow = parent.getWindow();

        try
        {
          while(true)
          {
            if (worker.getStopped())
            {
              iReturn = worker.getExitValue();
              return;
            }
            if (parentWindow != null)
              Gui.refreshScreen(parentWindow);
            taThread.sleep(200);
            // runWaitTime is checked before waitPoll, so when both have expired the process is
            // terminated and -4 is returned.
            if ((runWaitTime != -1) && (System.currentTimeMillis() > endtimeRun))
            {
              termRun = true;
              worker.interrupt();
              taThread.nap(200);
              break;
            }
            else if ((waitPoll != -1) && (System.currentTimeMillis() > endtimeWait))
            {
              // The process is normally still running here, so this is usually the worker's -1
              // default.
              iReturn = worker.getExitValue();
              break;
            }
          }
        }
        catch (InterruptedException e1)
        {
          iReturn = -3;
        }
        finally
        {
          if (termRun)
            iReturn = -4;
          setStopped(true);
        }
      }
    };
    int rc;
    try
    {
      worker.start();
      // Fire-and-forget case: returns at once without the watcher, normally -1 since the process
      // has only just started.
      if ((waitPoll == 0) && (runWaitTime == -1))
        return worker.getExitValue();
      watcher.start();
      watcher.join();
      rc = watcher.getExitValue();
    }
    catch (InterruptedException e)
    {
      rc = -3;
    }
    return rc;
  }


  /** Copies a file by converting to streams and using the stream-based<br>
   * StreamUtils.transfer method
   * @param src File to be copied from
   * @param dst File to be copied to
   * @return Success?
   */
  public static boolean fileCopy(File src, File dst)
  {
    boolean rc = true;
    try
    {
      StreamUtils.transfer(null, src.toReadableStream(),
                           dst.toWritableStream(false), -1, 805306368);
      // The modification time is copied after the data. An IOException from either step returns
      // false.
      dst.setModified(src.getModified(null));
    }
    catch(IOException ex)
    {
      rc = false;
    }
    return rc;
  }


  /** Reads the text from the clipboard.
   * @return The clipboard text or null if the clipboard could not be opened
   */
  public synchronized static String getClipboardText()
  {
    final int timeout = 3000;
    // Waits up to 3000 ms for the clipboard. Both clipboard methods are synchronized on the class,
    // so they never overlap within this VM.
    IClipboard cb = Vm.openClipboard(timeout);
    if (!cb.isOpenClipboard())
      return null;
    String content = cb.getClipboardText();
    cb.closeClipboard();
    return content;
  }


  /** Converts an integer array into an Integer array<br><br>
   * @param orig The integer array to be converted
   * @return The converted array
   */
  public static Integer[] getIntegerArray(int[] orig)
  {
    Integer new_array[] = new Integer[orig.length];
    for (int i = 0; i < orig.length; i++)
      new_array[i] = new Integer(orig[i]);
    return new_array;
  }


  /** Gets the user that is currently logged onto the machine<br><br>
   * The user is taken from the owner of a newly created temp file.
   * If that fails on Win32_NT, whoami.exe is executed via the command
   * interpreter and its output is redirected to the temp file and read back.
   * The result is cached.
   * @return The name of the user currently logged onto the machine
   */
  public static String getLogonUser()
  {
    String COMSPEC = "cmd.exe";
    String CMD_FOR_USER = "whoami.exe";
    // A null cache means an earlier lookup failed. It is returned without retrying.
    if (logonUser == null)
      return logonUser;
    if (logonUser.length() > 0)
      return logonUser;
    // The temp file serves both as the owner probe and as the redirect target for the fallback
    // command, and is deleted before returning.
    File tf = File.getNewFile().createTempFile("whoami", null, null);
    logonUser = tf.getOwner();
    if (logonUser != null)
    {
      logonUser = logonUser.trim();
      if (logonUser.length() < 1)
        logonUser = null; // length < 1 --> use command-prompt alternative
    }
    if ((logonUser == null) && (getPlatform().equals("Win32_NT")))
    {
      try
      {
        String cmd = Vm.getEnvOrProperty("COMSPEC", null);
        if (cmd != null)
          CMD_FOR_USER = File.getDrivePath(cmd) + CMD_FOR_USER;
        String fname = tf.getAbsolutePath();
        // Runs the interpreter with /c, redirects output into the temp file, then reads it back. A
        // failed read makes trim() throw, which leaves logonUser null.
        String cmdline = "\"" + cmd + "\" /c \"\"" + CMD_FOR_USER + "\">\"" + fname + "\"\"";
        taLog.log("d", "getLogonUser: commandline=" + cmdline);
        Process result = Vm.execCommandLine(cmdline);
        result.waitFor();
        result.exitValue();
        logonUser = IOUtils.readTextFile(fname, null).trim();
      }
      catch (Exception ex)
      {
        logonUser = null;
        taLog.log("e", ex.toString());
      }
    }
    tf.delete();
    return logonUser;
  }


  /** Get the operating system platform
   * @return The name of the platform or 'Unknown' if the OS could not be determined.
   */
  public static String getPlatform()
  {
    int p = Registry.getPlatform();
    String s;
    switch(p)
    {
      case -1: s = "Unknown"; break;
      case 2: s = "Win32_NT"; break;
      case 3: s = "Win_Mobile"; break;
      case 100: s = "Linux"; break;
      // Unmapped codes keep their number, e.g. 5 gives "Unknown (5)". Callers compare against
      // these exact strings.
      default: s = "Unknown (" + p + ")";
    }
    return s;
  }


  /** Retrieves the data of a resource as an InputStream object.<br>
   * The resource is looked up relative to the package of startClass,<br>
   * or from the root if startClass is null.<br>
   * @param startClass Class whose package is used as base path (optional)
   * @param resourceFile The relative filename of the resource<br>
   * @return The inputStream to be read from or null if an error occured
   */
  public static InputStream getResourceAsStream(Class startClass, String resourceFile)
  {
    if (resourceFile == null)
      return null;
    InputStream is = null;
    try
    {
      String rname;
      if (startClass != null)
      {
        // Resolves relative to the class's package, e.g. class a.b.C with "x.png" gives
        // "a/b/x.png". A class in the default package uses resourceFile as is.
        rname = startClass.getName().replace('.', '/');
        int ix1 = rname.lastIndexOf("/");
        if (ix1 == -1)
          rname = resourceFile;
        else
          rname = rname.substring(0, ix1+1) + resourceFile;
      }
      else
        rname = resourceFile;
      is = Vm.openResource(null, rname);
    }
    catch (Exception e)
    {
      return null;
    }
    return is;
  }


  /**
   * Get the current time, formatted as 'yyyy-MM-dd HH:mm:ss'
   * @return The timestamp
   */
  public static String getTimestamp()
  {
    Time t1 = new Time();
    t1.format = "yyyy-MM-dd HH:mm:ss";
    return t1.toString();
  }


  /** Method for checking the Eve VM version<br><br>
   * @param minVersion Minimal required version, e.g. "7.19"
   * @param showMsg Message box should be displayed?, true = display message box
   * @return true = VM ok; false = VM too old
   */
  public static boolean isVmSufficient(String minVersion, boolean showMsg)
  {
    boolean rc = true;
    int c = Vm.getVersion();
    // Versions are compared in hundredths, truncated to int, e.g. "7.5" gives 750. A non-numeric
    // minVersion throws NumberFormatException.
    int iminVersion = (int) (Double.parseDouble(minVersion) * 100);
    if (c < iminVersion)
    {
      rc = false;
      if (showMsg)
      {
        // The minor part is zero-padded to two digits, e.g. 705 shows as "7.05", not "7.5".
        String foundVerStr = "" + (c/100) +".";
        if ((c%100)<10)
          foundVerStr = foundVerStr + "0";
        foundVerStr = foundVerStr + (c%100);
        String msg = "Minimal Eve VM required: " + minVersion + "\n";
        msg += "Current Eve VM: " + foundVerStr + "\n";
        msg += "Please upgrade your Eve VM!";
        MessageBox mb = new MessageBox("VM too old", msg, 4128);
        mb.execute();
      }
    }
    return rc;
  }


  /** Dialog for displaying a text message in a read-only TextPad.<br>
   * The dialog has standard size: 20 rows, 40 characters.
   * @param title Dialog title
   * @param text Message text to be displayed
   * @param parent Parent frame (optional)
   */
  public static void messageForm(String title, String text, Frame parent)
  {
    messageForm(title, text, parent, 20, 40);
  }


  /** Dialog for displaying a text message in a read-only TextPad.<br>
   * @param title Dialog title
   * @param text Message text to be displayed
   * @param parent Parent frame (optional)
   * @param rows Number of visible lines in the text part
   * @param columns Number of visible columns in the text part
   */
  public static void messageForm(String title, String text, Frame parent, int rows, int columns)
  {
    AppForm f1 = new AppForm();
    TextPad mtxt = new TextPad(rows, columns);
    f1.title = title;
    mtxt.wrapToScreenSize = false;
    mtxt.setText(text);
    f1.addLast(mtxt.setAsStaticDisplay(true)).setCell(3840);
    f1.firstFocus = mtxt;
    f1.execute(parent, 1);
  }


  /** Restores the size and posisition of a window from the registry<br><br>
   * If the retrieved WindowRect cannot be within the screen dimensions,<br>
   * the method will set a size and position that ensures that the<br>
   * window shall be somewhere within the screen.
   * @param vendor The vendor name
   * @param program The program name (e.g. "taLog")
   * @param parent The parent form for which the WindowRect shall be restored
   * @return success?
   */
  public static boolean restoreWindowRect(String vendor, String program, Frame parent)
  {
    boolean rc = true;
    int margin = 0; // minimal distance of the window from the left and top screen edges

    // On PDA and smartphone nothing is restored and true is returned.
    if ( ! Gui.isPDA && ! Gui.isSmartPhone )
    {
      if (parent == null) return false;
      Window window = parent.getWindow();
      Rect myRect = window.getWindowRect(null, false);
      Rect screenRect = new Rect(0, 0, Gui.getScreenSize().width, Gui.getScreenSize().height);
      if (myRect == null) return false;
      String sWindowRect = taRegistry.getProgramValue(vendor, program, "WindowRect");
      Rect savedRect = new Rect();
      String[] range = taUtils.stringSplit(sWindowRect, ",");
      if (range.length != 4) return false;
      // -1000 is the parse-failure sentinel, so a stored coordinate or size of exactly -1000 is
      // also rejected.
      savedRect.x = taUtils.parseInt(range[0], -1000);
      if (savedRect.x == -1000) return false;
      savedRect.y = taUtils.parseInt(range[1], -1000);
      if (savedRect.y == -1000) return false;
      savedRect.width = taUtils.parseInt(range[2], -1000);
      if (savedRect.width == -1000) return false;
      savedRect.height = taUtils.parseInt(range[3], -1000);
      if (savedRect.height == -1000) return false;
      taLog.log("d", "eveUtils.restoreWindowRect: Screen rect: " + screenRect.toString());
      taLog.log("d", "eveUtils.restoreWindowRect: Window rect from registry: " + savedRect.toString());
      myRect.x = savedRect.x;
      myRect.y = savedRect.y;
      myRect.width = savedRect.width;
      myRect.height = savedRect.height;
      // Oversized dimensions shrink to 70% of the screen, e.g. width 1200 on a 1024-wide screen
      // becomes 716.
      if (myRect.width > screenRect.width)
        myRect.width = (screenRect.width * 7 / 10) ; // set width to 70% of screen dimension
      if (myRect.height > screenRect.height)
        myRect.height = (screenRect.height * 7 / 10) ; // set height to 70% of screen dimension
      boolean adjust = false;
      if ( (savedRect.x < margin) || (savedRect.x + myRect.width > screenRect.width) )
        adjust = true;
      if ( (savedRect.y < margin) || (savedRect.y + myRect.height > screenRect.height) )
        adjust = true;
      // If any part is off-screen, the window is re-centred and its size kept, e.g. width 716 on a
      // 1024-wide screen gives x = 154.
      if (adjust)
      {
        taLog.log("d", "Adjusting window position");
        myRect.x = (screenRect.width - myRect.width) / 2;
        myRect.y = (screenRect.height - myRect.height) / 2;
      }
      taLog.log("d", "eveUtils.restoreWindowRect: Setting window rect: " + myRect.toString());
      rc = window.setWindowRect(myRect, false);
      return rc;
    }
    return rc;
  }


  /** Restores the width and height of a window from the registry<br><br>
   * If the stored value cannot be parsed,<br>
   * the method will return false and not set anything<br>
   * @param vendor The vendor name
   * @param program The program name (e.g. "taLog")
   * @param parent The parent form for which the WindowRect shall be restored
   * @return success?
   */
  public static boolean restoreWindowSize(String vendor, String program, Frame parent)
  {
    if ( ! Gui.isPDA && ! Gui.isSmartPhone )
    {
      if (parent == null) return false;
      Window window = parent.getWindow();
      Rect myRect = window.getWindowRect(null, false);
      if (myRect == null) return false;
      String sWindowRect = taRegistry.getProgramValue(vendor, program, "WindowRect");
      String[] range = taUtils.stringSplit(sWindowRect, ",");
      if (range.length != 4) return false;
      // Only width and height are taken from the stored "x,y,width,height". The current position
      // is kept and no screen clamping is done.
      myRect.width = taUtils.parseInt(range[2], -1000);
      if (myRect.width == -1000) return false;
      myRect.height = taUtils.parseInt(range[3], -1000);
      if (myRect.height == -1000) return false;
      return window.setWindowRect(myRect, false);
    }
    return true;
  }


  /** Save currently used window rect to the registry<br><br>
   * @param vendor The vendor name
   * @param program The program name (e.g. "taLog")
   * @param parent The parent form for which the WindowRect shall be saved
   * @return success?
   */
  public static boolean saveWindowRect(String vendor, String program, Frame parent)
  {
    boolean rc = false;
    // On PDA and smartphone nothing is saved, but true is returned.
    if ( ! Gui.isPDA && ! Gui.isSmartPhone )
    {
      if (parent == null) return false;
      Window window = parent.getWindow();
      if (window == null) return false;
      Rect myRect = window.getWindowRect(null, false);
      if (myRect != null)
      {
        // Stored as "x,y,width,height", e.g. "100,50,800,600", the format both restore methods
        // parse.
        taRegistry.setProgramValue(vendor, program, "WindowRect", "" + myRect.x + "," + myRect.y + "," + myRect.width + "," + myRect.height);
        rc = true;
      }
      return rc;
    }
    return true;
  }


  /** Copies a string to the clipboard.
   * @param str The string to be copied
   * @return Success?
   */
  public synchronized static boolean setClipboardText(String str)
  {
    final int timeout = 3000;
    IClipboard cb = Vm.openClipboard(timeout);
    if (!cb.isOpenClipboard())
      return false;
    boolean rc = cb.setClipboardText(str);
    cb.closeClipboard();
    return rc;
  }


  public static void setUseSystemClipboard(boolean useit)
  {
    Gui.useSystemClipboard = useit;
  }


  /** Suspend execution for a specified time.
   * @param millis Number of milliseconds.
   * @return Interrupted?
   */
  public static boolean sleep(int millis)
  {
    // The interrupt is swallowed. Callers learn of it only from the return value.
    boolean interrupted = false;
    try
    {
      mThread.sleep(millis);
    }
    catch (InterruptedException e)
    {
      interrupted = true;
    }
    return interrupted;
  }


  /** Sorts an object array
   * @param o Object array
   * @param comparer Interface used to compare the objects
   * @param ascending Sort ascending?
   */
  public static void sort(Object [] o, Comparer comparer, boolean ascending)
  {
    int i;
    // Sorts a copy and writes it back, so the caller's array ends up sorted in place.
    Object o2[] = new Object[o.length];
    for (i = 0; i < o2.length; i++)
      o2[i] = o[i];
    Utils.sort(o2, comparer, ascending);
    for (i = 0; i < o2.length; i++)
      o[i] = o2[i];
  }
}
