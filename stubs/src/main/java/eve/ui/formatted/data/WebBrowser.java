// Stand-in for the Eve class eve.ui.formatted.data.WebBrowser: the page is read and its HTML is
// written to standard output.
package eve.ui.formatted.data;

import eve.sys.Handle;
import eve.ui.Control;
import eve.ui.Frame;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class WebBrowser
{
  private Frame frame = new Frame();
  private String name, html;

  public WebBrowser(int id)
  {
  }


  /** Reads the page
   * @return A Handle whose waitOn() tells if the page could be read
   */
  public Handle setHtml(InputStream is, String name, Object options)
  {
    this.name = name;
    try
    {
      html = new String(is.readAllBytes(), StandardCharsets.UTF_8);
      return new Handle(true);
    }
    catch (Exception e)
    {
      return new Handle(false);
    }
  }


  public void exec()
  {
    show();
  }


  public void show()
  {
    System.out.println("[" + name + "]\n" + html);
  }


  public Frame getFrame()
  {
    return frame;
  }


  public void waitUntilShown(int timeout)
  {
  }


  public Control findChild(int x, int y)
  {
    return new Control();
  }


  public void waitUntilClosed()
  {
  }
}
