/*
 * Holds integer string resource ids as public static fields of an abstract class with no methods.
 * The fields are not final, so they are read at run time rather than inlined, they cannot be used
 * as switch case labels, and reassigning one changes it for every reader.
 */
package resources;

// String resource ids.
public abstract class StringRes{

    public static int string_7f130018 = 2131951640;
    public static int string_7f13001d = 2131951645;
    public static int string_7f13001e = 2131951646;
    public static int string_7f13001f = 2131951647;
    public static int string_7f130020 = 2131951648;
    public static int string_7f130021 = 2131951649;
    public static int string_7f130022 = 2131951650;
    public static int string_7f130023 = 2131951651;
    public static int string_7f130024 = 2131951652;
    public static int string_7f130025 = 2131951653;
    public static int string_7f130026 = 2131951654;
    public static int string_7f130027 = 2131951655;
    public static int string_7f130028 = 2131951656;
    public static int string_7f13002c = 2131951660;


}
