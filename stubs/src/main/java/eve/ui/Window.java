// Stand-in for the Eve class eve.ui.Window: no window is drawn, it only holds its place on the screen.
package eve.ui;

import eve.fx.Rect;

public class Window
{
  private Rect rect = new Rect();

  /** @return A copy of the window's place and size */
  public Rect getWindowRect(Rect dest, boolean clientArea)
  {
    return new Rect(rect.x, rect.y, rect.width, rect.height);
  }


  public boolean setWindowRect(Rect r, boolean clientArea)
  {
    rect = new Rect(r.x, r.y, r.width, r.height);
    return true;
  }
}
