// Stand-in for the Eve interface eve.sys.IClipboard.
package eve.sys;

public interface IClipboard
{
  boolean isOpenClipboard();

  String getClipboardText();

  boolean setClipboardText(String text);

  void closeClipboard();
}
