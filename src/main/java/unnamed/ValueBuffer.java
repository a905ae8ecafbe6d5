package unnamed;

public final class ValueBuffer {


  public final Object[] values;


  public final ThreadContextElement[] items;

  /**
   * Both arrays have length i and start filled with null; context is not kept.
   */
  public ValueBuffer(CoroutineContext context, int i) {
    this.values = new Object[i];
    this.items = new ThreadContextElement[i];
  }
}
