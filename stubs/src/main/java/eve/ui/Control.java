// Stand-in for the Eve class eve.ui.Control: the console draws no controls, so layout and focus do nothing.
package eve.ui;

public class Control
{
  public void setCell(int cellFlags)
  {
  }


  public void takeFocus(int how)
  {
  }
}
