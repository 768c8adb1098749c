/*
 * Converts a dd2 into a Number through its single method, readNumber.
 */
package unnamed;

public interface NumberReader {

  Number readNumber(dd2 reader);
}
