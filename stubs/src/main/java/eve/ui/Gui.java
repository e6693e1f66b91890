// Stand-in for the Eve class eve.ui.Gui: a desktop whose screen is 1024 x 768 and that draws nothing.
package eve.ui;

import eve.fx.Dimension;

public class Gui
{
  public static boolean isPDA = false;
  public static boolean isSmartPhone = false;
  public static boolean useSystemClipboard = false;

  public static void setCursor(int cursor)
  {
  }


  public static void refreshScreen(Window window)
  {
  }


  public static Dimension getScreenSize()
  {
    return new Dimension(1024, 768);
  }
}
