/*
 * Abstract SQLCipher open helper base that also implements OpenHelperContract.
 */
package unnamed;

import net.sqlcipher.database.SQLiteOpenHelper;

public abstract class AbstractDatabaseHelper extends SQLiteOpenHelper implements OpenHelperContract {
}
