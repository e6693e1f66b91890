// Stand-in for the Eve class eve.ui.MessageBox: the message is written to standard output.
package eve.ui;

public class MessageBox
{
  private String title, text;

  public MessageBox(String title, String text, int flags)
  {
    this.title = title;
    this.text = text;
  }


  public void execute()
  {
    System.out.println("[" + title + "]\n" + text);
  }
}
