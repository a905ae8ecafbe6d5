/*
 * Contract pairing a Class from getType with a decode step that turns a byte array into an Object.
 */
package unnamed;

public interface ByteCodec {
    Class getType();

    Object decode(byte[] bytes);
}
