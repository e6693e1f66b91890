// Stand-in for the Eve class eve.ui.data.AppForm: executing it writes its title and the text of its
// TextPads to standard output.
package eve.ui.data;

import eve.ui.Control;
import eve.ui.Frame;
import eve.ui.TextPad;

import java.util.Vector;

public class AppForm
{
  public String title;
  public Control firstFocus;
  private Vector controls = new Vector();

  public Control addLast(Control c)
  {
    controls.addElement(c);
    return c;
  }


  public void execute(Frame parent, int how)
  {
    System.out.println("[" + title + "]");
    for (int i = 0; i < controls.size(); i++)
      if (controls.elementAt(i) instanceof TextPad)
        System.out.println(((TextPad) controls.elementAt(i)).getText());
  }
}
