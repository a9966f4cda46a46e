/*
 * Holds one int constant, set to zero when the class initializes.
 */
package app.transport;

public abstract class Constants {

  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
    Constants.class.getClassLoader();
  }
}
