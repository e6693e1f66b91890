// Stand-in for the Eve class eve.fx.Dimension.
package eve.fx;

public class Dimension
{
  public int width, height;

  public Dimension(int width, int height)
  {
    this.width = width;
    this.height = height;
  }
}
