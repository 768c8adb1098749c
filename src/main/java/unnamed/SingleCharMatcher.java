/*
 * Matches exactly one char and prints itself as a Java unicode escape.
 */
package unnamed;

public final class SingleCharMatcher extends CharMatcherBase {
    public char expected;

    @Override
    public final boolean matches(char c) {
        return c == this.expected;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CharMatcher.is('");
        char c = this.expected;
        char[] chars = new char[6];
        chars[0] = '\\';
        chars[1] = 'u';
        chars[2] = 0;
        chars[3] = 0;
        chars[4] = 0;
        chars[5] = 0;
        // Write the code point as four hex digits, lowest digit last
        for (int i = 0; i < 4; i++) {
            chars[5 - i] = "0123456789ABCDEF".charAt(c & 15);
            c = (char) (c >> 4);
        }
        sb.append(String.copyValueOf(chars));
        sb.append("')");
        return sb.toString();
    }
}
