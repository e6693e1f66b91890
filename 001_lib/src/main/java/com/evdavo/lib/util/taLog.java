package com.evdavo.lib.util;

/** Class for logging messages
 */
public class taLog
{
  /** Writes a message with its level as one line to standard error
   * @param level Level of the message: "d" = debug, "i" = info, "e" = error
   * @param message The message text
   */
  public static void log(String level, String message)
  {
    System.err.println(level + ": " + message);
  }
}
