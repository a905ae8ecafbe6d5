/*
 * Three bridge modes, each carrying the lowercase string that toString returns instead of the
 * constant name.
 */
package unnamed;

/**
 * js交互模式
 */
public enum JsBridgeType {
    NATIVE("native"),
    JAVASCRIPT("javascript"),
    NONE("none");


    JsBridgeType(String value){

        this.value = value;
    }

    public final String value;

    @Override
    public final String toString() {

        return value;
    }
}
