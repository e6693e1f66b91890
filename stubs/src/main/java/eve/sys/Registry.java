// Stand-in for the Eve class eve.sys.Registry: values are kept through java.util.prefs (user root,
// each '\' of a key is a node separator), shell commands run with "sh -c".
package eve.sys;

import java.io.IOException;
import java.util.prefs.Preferences;

public class Registry
{
  /** Reads a string value
   * @return The stored string or null if the key or value doesn't exist
   */
  public static String readRegistryString(String key, String name)
  {
    String path = key.replace('\\', '/');
    try
    {
      if (!Preferences.userRoot().nodeExists(path))
        return null;
      return Preferences.userRoot().node(path).get(name, null);
    }
    catch (Exception e)
    {
      return null;
    }
  }


  /** Writes a string value and flushes it, so that the next run of a program reads it
   * @return Success?
   */
  public static boolean writeRegistryString(String key, String name, String value)
  {
    try
    {
      Preferences node = Preferences.userRoot().node(key.replace('\\', '/'));
      node.put(name, value);
      node.flush();
      return true;
    }
    catch (Exception e)
    {
      return false;
    }
  }


  /** Runs a command string with the system shell
   * @return The started process
   */
  public static Process executeShellCommand(String command) throws IOException
  {
    return new ProcessBuilder("sh", "-c", command).inheritIO().start();
  }


  /** Gets the platform code
   * @return 100 = Linux, 2 = Windows, -1 = anything else
   */
  public static int getPlatform()
  {
    String os = System.getProperty("os.name", "");
    if (os.startsWith("Linux"))
      return 100;
    if (os.startsWith("Windows"))
      return 2;
    return -1;
  }
}
