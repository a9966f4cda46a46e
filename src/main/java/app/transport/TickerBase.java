package app.transport;

public abstract class TickerBase extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

  /**
   * Passes arity 0 to Lambda, the same value as the kind constant.
   */
  protected TickerBase() {
    super(0);
  }
  public static final int kind = 0;
}
