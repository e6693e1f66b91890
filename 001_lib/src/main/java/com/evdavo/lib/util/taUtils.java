package com.evdavo.lib.util;

import java.util.regex.Pattern;

/** Class with static string utility methods
 */
public class taUtils
{
  /** Splits a string at each occurrence of a delimiter<br><br>
   * Empty parts are kept, so the empty string gives one empty part.
   * @param text The string to be split
   * @param delimiter The delimiter, taken literally
   * @return The parts between the delimiters
   */
  public static String[] stringSplit(String text, String delimiter)
  {
    return text.split(Pattern.quote(delimiter), -1);
  }


  /** Converts a string into an int
   * @param text The string to be converted (leading and trailing blanks are ignored)
   * @param fallback Value returned if the string is no number
   * @return The number or the fallback value
   */
  public static int parseInt(String text, int fallback)
  {
    try
    {
      return Integer.parseInt(text.trim());
    }
    catch (NumberFormatException e)
    {
      return fallback;
    }
  }
}
