package app.transport;

public abstract class TickerBase extends MenuTicker implements Ticker {

  /**
   * Passes 0 to MenuTicker, the same value as the kind constant.
   */
  protected TickerBase() {
    super(0);
  }
  public static final int kind = 0;
}
