/*
 * Abstract Binder base for AidlInterface, whose DESCRIPTOR is decoded from an encoded constant
 * when the class loads.
 */
package unnamed;

import android.os.Binder;

public abstract class AidlStub extends Binder implements AidlInterface {

    public static final String DESCRIPTOR = EncodedStrings.decode("Y29tLmhleXRhcC5vcGVuaWQuSU9wZW5JRA==");

}
