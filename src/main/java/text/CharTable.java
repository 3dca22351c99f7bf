/*
 * The sixteen lowercase hexadecimal digits, so CHARS[10] is 'a'.
 */
package text;

public final class CharTable {
    public static final char[] CHARS = "0123456789abcdef".toCharArray();
}
