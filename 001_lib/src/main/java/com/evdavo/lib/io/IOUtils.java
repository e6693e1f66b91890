package com.evdavo.lib.io;

import com.evdavo.lib.util.taLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/** Class with static IO utility methods
 */
public class IOUtils
{
  private static String stVersion = "1.2.6";
  /**
   * Shared by every method and thread. readTextFile and writeTextFile reset it to null on entry,
   * but copyFile only sets it on failure, so after a successful copyFile it still holds any
   * earlier error.
   */
  private static Throwable lastError = null;

  /**
   * Timestamp modes are bit flags tested with &, so TSMODE_UPDATE_SOURCE | TSMODE_IGNORE_TSERRORS
   * (3) applies both fallbacks in that order.
   */
  public static final int TSMODE_NORMAL = 0;
  public static final int TSMODE_UPDATE_SOURCE = 1;
  public static final int TSMODE_IGNORE_TSERRORS = 2;


  /** copies a file
   * @param source The file to be copied
   * @param target Target file. Must point to a filename (not only a directory), existing files will be overwritten
   * @param tsmode Timestamp handling<br>
   * - TSMODE_NORMAL:<br>
   *  set the target file's timestamp to that of the source file<br>
   *  returns false in case of timestamp errors<br>
   * - TSMODE_UPDATE_SOURCE:<br>
   *   set the source file's timestamp to that of the target file if setting
   *   the target's timestamp fails.
   * - TSMODE_IGNORE_TSERRORS:<br>
   *   timestamp errors are ignored.
   * @return true on success, false if anything failed
   */
  public static boolean copyFile(File source, File target, int tsmode)
  {
    boolean rc = true;
    byte buf[] = new byte[1024];
    FileInputStream fsource = null;
    FileOutputStream ftarget = null;
    try
    {
      fsource = new FileInputStream(source);
      ftarget = new FileOutputStream(target, false);
      int count;
      while ((count = fsource.read(buf)) > 0)
        ftarget.write(buf, 0, count);
      fsource.close();
      ftarget.close();
      // A lastModified of 0 means the time is unknown. The target's time is then left as is and rc
      // stays true.
      long ltime = source.lastModified();
      if (ltime != 0)
        rc = target.setLastModified(ltime);
      // This fallback keeps both files at the same time by copying the target's new time back onto
      // the source.
      if (!rc && ((tsmode & TSMODE_UPDATE_SOURCE) == TSMODE_UPDATE_SOURCE))
      {
        taLog.log("i", "Timestamp of the target file could not be set. Updating the timestamp of the source file instead.");
        ltime = target.lastModified();
        if (ltime != 0)
          rc = source.setLastModified(ltime);
      }
      if (!rc && ((tsmode & TSMODE_IGNORE_TSERRORS) == TSMODE_IGNORE_TSERRORS))
      {
        taLog.log("i", "Timestamp could not be set. Ignoring this error.");
        rc = true;
      }
      // Thrown only to reach the shared catch, which records lastError and returns false even
      // though the data was already copied.
      if (!rc)
        throw new IOException("File copied, but could not set last modification date for " + target.getAbsolutePath());
    }
    catch (Exception e)
    {
      rc = false;
      lastError = e;
      taLog.log("e", e.getMessage());
      try { if (fsource != null) fsource.close(); if (ftarget != null) ftarget.close(); }
      catch (Exception ex) {}
    }
    return rc;
  }


  /** Returns the Throwable (if any) of the last command executed
   * @return Throwable object, might be null if no error occured
   */
  public static Throwable getLastError()
  {
    return lastError;
  }


  /** reads a text file into a string<br><br>
   * On an error, the null-String is returned.
   * The last error object can be accessed via the getLastError() method.
   * @param filename Filename of the file to read
   * @param enc 'Charset' of the file (null = "UTF-8")
   * @return String with the file contents. In case of an error, the null string is returned and the error object is set (and can be accessed via the getLastError() method).
   */
  public static String readTextFile(String filename, String enc)
  {
    int nr = 0;
    BufferedReader stream = null;
    InputStream infile = null;
    char buf[] = new char[8192];
    lastError = null;
    if (enc == null) enc = "UTF-8"; // UTF-8 as fallback
    StringBuffer sbuf = new StringBuffer();
    try
    {
      infile = new FileInputStream(new File(filename));
      stream = new BufferedReader(new InputStreamReader(infile, enc));
      while (nr != -1)
      {
        nr = stream.read(buf, 0, buf.length);
        if (nr == -1)
          break;
        sbuf.append(buf,0, nr);
      }
      stream.close();
      // Non-empty content always ends with a newline, e.g. "a" becomes "a\n". An empty file yields
      // "", not null.
      if (sbuf.length() > 0 && sbuf.charAt(sbuf.length()-1) != '\n') sbuf.append('\n');
    }
    catch (Throwable t)
    {
      lastError = t;
      try { if (stream != null) stream.close(); else if (infile != null) infile.close(); }
      catch (Exception e) {}
    }
    if (lastError == null)
      return sbuf.toString();
    return null;
  }


  /** Returns the version of the IOUtils class
   * @return version string
   */
  public static String getVersion()
  {
    return stVersion;
  }


  /** writes a text file
   * @param filename Filename of the file to be written
   * @param content String with the content of the file
   * @param enc 'Charset' of the file (null = "UTF-8")
   * @return success of the operation. If false, use getLastError() to get the error object
   */
  public static boolean writeTextFile(String filename, String content, String enc)
  {
    OutputStreamWriter stream = null;
    FileOutputStream outfile = null;
    boolean rc = true;
    try
    {
      lastError = null;
      if (enc == null) enc = "UTF-8"; // UTF-8 as fallback
      if (content == null) content = "";
      if (filename == null)
        throw new IOException("Filename must not be null!");
      outfile = new FileOutputStream(filename, false);
      stream = new OutputStreamWriter(outfile, enc);
      // Mirrors readTextFile: a trailing newline is added when missing, so null or "" content
      // writes a single "\n".
      if (!content.endsWith("\n")) content += "\n";
      stream.write(content);
      stream.close();
    }
    catch (Throwable t)
    {
      lastError = t;
      try { if (stream != null) stream.close(); else if (outfile != null) outfile.close(); }
      catch (Exception e) {}
      rc = false;
    }
    return rc;
  }
}
