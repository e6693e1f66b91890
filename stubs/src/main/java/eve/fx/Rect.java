// Stand-in for the Eve class eve.fx.Rect.
package eve.fx;

public class Rect
{
  public int x, y, width, height;

  public Rect()
  {
  }


  public Rect(int x, int y, int width, int height)
  {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }


  public String toString()
  {
    return "Rect(" + x + ", " + y + ", " + width + ", " + height + ")";
  }
}
