// Stand-in for the Eve class eve.ui.Frame: a frame with its own Window.
package eve.ui;

public class Frame
{
  private Window window = new Window();

  public Window getWindow()
  {
    return window;
  }
}
