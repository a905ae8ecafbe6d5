package unnamed;

import java.io.FileNotFoundException;

public abstract class FileNotFoundUtil {
    public static void throwFileNotFound(String message) throws FileNotFoundException {
        throw new FileNotFoundException(message);
    }
}
