/*
 * Holds one static logger named StorageUtils, created when the class initializes.
 */
package unnamed;

public abstract class StorageUtils  {
  public static final Logger logger = LoggerFactory.getLogger("StorageUtils");
}
