// Stand-in for the Eve class eve.ui.filechooser.FileChooser: the choice is read as one line from
// standard input.
package eve.ui.filechooser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class FileChooser
{
  public String title;
  private String chosen;

  public FileChooser(int mode, String start)
  {
  }


  /** Writes the title and reads one line from standard input
   * @return 1 for a non-empty line (the choice), 0 for an empty line or the end of input (a cancel)
   */
  public int execute()
  {
    System.out.println(title + ":");
    ByteArrayOutputStream line = new ByteArrayOutputStream();
    try
    {
      int c;
      while ((c = System.in.read()) != -1 && c != '\n')
        line.write(c);
    }
    catch (IOException e)
    {
    }
    chosen = line.toString().trim();
    return chosen.length() > 0 ? 1 : 0;
  }


  public String getChosen()
  {
    return chosen;
  }
}
