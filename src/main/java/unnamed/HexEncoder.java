/*
 * Writes each byte as two characters taken from a 512-entry table that the constructor builds once
 * from a 16-character alphabet. The first half of the table holds high-nibble digits and the
 * second half holds low-nibble digits.
 */
package unnamed;

import java.io.IOException;

public final class HexEncoder extends BaseEncoder {

    public final char[] hexChars;

    @Override
    public final void encodeTo(StringBuilder appendable, byte[] bytes, int length) throws IOException {
        int i = 0;
        Require.checkPositionIndexes(0, length, bytes.length);
        while (i < length) {
            // Masking with 255 maps a signed byte to 0–255. For example, byte -1 becomes 255 and
            // reads hexChars[255] and then hexChars[511], which are both the alphabet's character
            // 15.
            int value = bytes[i] & 255;
            appendable.append(this.hexChars[value]);
            appendable.append(this.hexChars[value | 256]);
            i++;
        }
    }

    public HexEncoder(Alphabet alphabet) {
        super(alphabet, null);
        int floor = 0;
        this.hexChars = new char[512];
        char[] alphabetChars = alphabet.chars;
        Require.checkArgument(alphabetChars.length == 16);
        // high nibble digits fill the first half, low nibble digits the second
        while (floor < 256) {
            char[] chars = this.hexChars;
            chars[floor] = alphabetChars[(floor >>> 4)];
            chars[floor | 256] = alphabetChars[(floor & 15)];
            floor++;
        }
    }
}
