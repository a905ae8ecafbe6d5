package unnamed;

public final class ValueBuffer {


  public final Object[] values;


  public final ThreadContextElement[] items;

  /**
   * Both arrays have length i and start filled with null; contextElement2 is not kept.
   */
  public ValueBuffer(CoroutineContext contextElement2, int i) {
    this.values = new Object[i];
    this.items = new ThreadContextElement[i];
  }
}
