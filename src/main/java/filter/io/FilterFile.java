package filter.io;

/**
 * Markers of the binary filter file, each written as a 4-byte big-endian int. A file starts with
 * MAGIC_NUMBER, then START_OF_DATA.
 */
public abstract class FilterFile
{
  // Beginn eines Deklarationsblocks
  public static final int START_OF_BLOCK = 0x1A1A1A1A;
  // Ende eines Deklarationsblocks
  public static final int END_OF_BLOCK = 0x1B1B1B1B;
  // Beginn einer Deklaration
  public static final int START_OF_ELEMENT = 0x2A2A2A2A;
  // Ende einer Deklaration
  public static final int END_OF_ELEMENT = 0x2B2B2B2B;
  // Meta-Eyecatcher für korrekte Datei
  public static final int MAGIC_NUMBER = 0x01A0F4F4;
  // Beginn der Daten
  public static final int START_OF_DATA = 0x3A3A3A3A;
  // Ende der Daten
  public static final int END_OF_DATA = 0x3B3B3B3B;
  // Beginn der Elemente
  public static final int START_OF_ELEMENTS = 0x4A4A4A4A;
  // Ende der Elemente
  public static final int END_OF_ELEMENTS = 0x4B4B4B4B;
  public static final MyFileFilter FILTER_FILE_FILTER = new MyFileFilter();
  /**
   * Given without the dot. MyFileFilter checks ".fil" literally, so both must change together.
   */
  public static final String FILE_SUFFIX = "fil";
}
