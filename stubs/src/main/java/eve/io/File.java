// Stand-in for the Eve class eve.io.File: a java.io.File with Eve's method names.
package eve.io;

import eve.sys.Time;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

public class File
{
  private java.io.File file;

  public File(String path)
  {
    file = new java.io.File(path);
  }


  /** @return A File object to call the instance methods on */
  public static File getNewFile()
  {
    return new File("");
  }


  /** Creates a new empty file
   * @param dir Folder of the file (null = the temp folder)
   * @return The file or null on an error
   */
  public File createTempFile(String prefix, String suffix, String dir)
  {
    try
    {
      return new File(java.io.File.createTempFile(prefix, suffix, dir == null ? null : new java.io.File(dir)).getPath());
    }
    catch (IOException e)
    {
      return null;
    }
  }


  /** @return The name of the file's owner or null on an error */
  public String getOwner()
  {
    try
    {
      return Files.getOwner(file.toPath()).getName();
    }
    catch (IOException e)
    {
      return null;
    }
  }


  public String getAbsolutePath()
  {
    return file.getAbsolutePath();
  }


  public boolean delete()
  {
    return file.delete();
  }


  /** @return The path with '/' and '\' turned into this platform's separator */
  public static String fixupPath(String path)
  {
    return path.replace('/', java.io.File.separatorChar).replace('\\', java.io.File.separatorChar);
  }


  /** @return The folder part of a path, ending in the separator */
  public static String getDrivePath(String path)
  {
    return path.substring(0, Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1);
  }


  public InputStream toReadableStream() throws IOException
  {
    return new FileInputStream(file);
  }


  public OutputStream toWritableStream(boolean append) throws IOException
  {
    return new FileOutputStream(file, append);
  }


  /** @param t Time object to be filled (null = a new one)
   *  @return The modification time
   */
  public Time getModified(Time t)
  {
    if (t == null)
      t = new Time();
    t.millis = file.lastModified();
    return t;
  }


  public boolean setModified(Time t)
  {
    return file.setLastModified(t.millis);
  }
}
