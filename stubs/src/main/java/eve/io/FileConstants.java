// Stand-in for the Eve interface eve.io.FileConstants.
package eve.io;

public interface FileConstants
{
  /** This platform's path separator */
  String separator = java.io.File.separator;
}
