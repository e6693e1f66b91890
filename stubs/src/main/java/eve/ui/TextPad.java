// Stand-in for the Eve class eve.ui.TextPad: holds the text that a form writes to the console.
package eve.ui;

public class TextPad extends Control
{
  public boolean wrapToScreenSize = true;
  private String text = "";

  public TextPad(int rows, int columns)
  {
  }


  public void setText(String text)
  {
    this.text = text;
  }


  public String getText()
  {
    return text;
  }


  public TextPad setAsStaticDisplay(boolean isStatic)
  {
    return this;
  }
}
