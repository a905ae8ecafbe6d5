/*
 * One-method contract for objects that report a Class through getTargetClass.
 */
package unnamed;

public interface ClassProvider {
    Class getTargetClass();
}
