/*
 * Holds one typed key–value parameter as three strings: a type name, a key and a value. String
 * constants are provided for use as type names. Each getter turns null into an empty string, so
 * callers can read a blank instance without null checks.
 */
package com.briretra.audiorecord.bean.game;

public class ActParam {

    /*
        short   短整型  -32768 ~ +32767
        char    字符    0～65535
        int     整型    -2147483648（ -2^31或-231）～+2147483647（2^31-1或231-1）
        long    长整型  -9223372036854775808 ~ +9223372036854775807
        float   浮点型  -3.4E38～+3.4E38  范围为负数的最小值到正数的最大值，即实际数值可正可负。
        double  双精度型  -1.7E308～+1.7E308 范围为负数的最小值到正数的最大值，即实际数值可正可负。
        boolean 布尔型  存储的数据只能是true或者false

     */


    public static final String STRING="string";
    /**
     * These constants, with STRING above, are plain strings. Nothing here forces type to be one of
     * them, so compare them with equals.
     */
    public static final String INTEGER="integer";
    public static final String FLOAT="float";
    public static final String DOUBLE="double";
    public static final String BYTE="byte";


    private String type;//数据类型
    private String typeKey;//key
    private String typeValue;//value

    public String getType() {
        return type==null ? "" : type;
    }

    public String getTypeKey() {
        return typeKey==null ? "" : typeKey;
    }

    public String getTypeValue() {
        return typeValue==null ? "" : typeValue;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeKey(String typeKey) {
        this.typeKey = typeKey;
    }

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so an unset field shows as null here even though its getter
        // returns an empty string.
        return "ActParam{" +
                "type='" + type + '\'' +
                ", typeKey='" + typeKey + '\'' +
                ", typeValue='" + typeValue + '\'' +
                '}';
    }
}
