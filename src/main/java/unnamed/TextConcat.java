package unnamed;

public abstract class TextConcat {
    public static String join(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }
}
