// Stand-in for the Eve class eve.sys.Vm: resources, processes, environment and one text clipboard
// held in this process, through the JDK.
package eve.sys;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

public class Vm
{
  /** Version of this stand-in in hundredths (7.19) */
  private static final int VERSION = 719;
  private static String clipboardText = null;

  public static int getVersion()
  {
    return VERSION;
  }


  /** Opens the class path resource of that name, else the file of that name
   * @return The stream or null if neither exists
   */
  public static InputStream openResource(Class c, String name)
  {
    InputStream is = Vm.class.getClassLoader().getResourceAsStream(name);
    if (is != null)
      return is;
    try
    {
      return new FileInputStream(name);
    }
    catch (IOException e)
    {
      return null;
    }
  }


  public static String getStackTrace(Throwable t)
  {
    StringWriter sw = new StringWriter();
    t.printStackTrace(new PrintWriter(sw));
    return sw.toString();
  }


  public static Process execCommandLine(String commandLine) throws IOException
  {
    return Runtime.getRuntime().exec(commandLine);
  }


  /** Gets an environment variable, else a system property of that name
   */
  public static String getEnvOrProperty(String name, String defaultValue)
  {
    String value = System.getenv(name);
    if (value == null)
      value = System.getProperty(name, defaultValue);
    return value;
  }


  /** Opens the clipboard of this process
   * @param timeout Unused: the clipboard is never held by another program
   */
  public static IClipboard openClipboard(int timeout)
  {
    return new IClipboard()
    {
      private boolean open = true;

      public boolean isOpenClipboard()
      {
        return open;
      }

      public String getClipboardText()
      {
        return open ? clipboardText : null;
      }

      public boolean setClipboardText(String text)
      {
        if (open)
          clipboardText = text;
        return open;
      }

      public void closeClipboard()
      {
        open = false;
      }
    };
  }
}
