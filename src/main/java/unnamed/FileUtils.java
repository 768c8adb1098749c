/*
 * Static helpers for text files in the app's private storage, a checksum test on a binary file,
 * stripping a header from a binary file in place, and Gson parsing. Each file method opens and
 * closes its own streams and ends with closeQuietly in a finally block. Failure is signalled by
 * returning false or null instead of throwing I/O errors.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public abstract class FileUtils {

    private static final String TAG;
    public static final int ZERO;

    static {
        ZERO = 0;
        TAG = "vienna_" + FileUtils.class.getSimpleName();
    }

    /**
     * Closes the given closeable if it is not null, ignoring I/O errors.
     */
    public static void closeQuietly(final Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (final IOException e) {
                // ignore
            }
        }
    }

    /**
     * Writes fileContent as UTF-8 and replaces any earlier content. Returns false for a null
     * context, an empty name or an IOException. fileContent must be non-null, since a null would
     * throw outside the IOException catch.
     */
    public static boolean writeFile(Context context, String fileName, String fileContent) {
        boolean success = false;
        FileOutputStream fos = null;
        if (context != null && !TextUtils.isEmpty(fileName)) {
            try {
                fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
                fos.write(fileContent.getBytes(StandardCharsets.UTF_8));

                success = true;
            } catch (IOException e) {
            } finally {
                closeQuietly(fos);
            }
        }
        return success;
    }

    /**
     * Returns the file's UTF-8 lines joined with nothing between them, because readLine drops line
     * terminators, so "a\nb" gives "ab". Returns null for a null context, an empty name, a missing
     * file or any other IOException.
     */
    public static String readFile(Context context, String fileName) {
        String fileContent = null;
        FileInputStream fis = null;
        BufferedReader reader = null;

        if (context != null && !TextUtils.isEmpty(fileName)) {
            StringBuilder builder = new StringBuilder();

            try {
                fis = context.openFileInput(fileName);
                reader = new BufferedReader(new InputStreamReader(fis, StandardCharsets.UTF_8));
                String line;

                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }

                fileContent = builder.toString();
            } catch (IOException e) {
            } finally {
                closeQuietly(fis);
                closeQuietly(reader);
            }
        }
        return fileContent;
    }

    // The first 4 bytes hold a little-endian checksum over the 16-bit words of the rest of the file.
    public static boolean isChecksumValid(File binFile) {
        DataInputStream inStream = null;
        try {
            // The 4-byte checksum is stored little-endian, so reverseBytes undoes readInt's
            // big-endian order. Only fileLength - 4 bytes fill the buffer, which leaves its last
            // four bytes zero. A file under four bytes fails in readInt and returns false.
            inStream = new DataInputStream(new BufferedInputStream(new FileInputStream(binFile)));
            int fileLength = (int)binFile.length();
            byte[] binFileBuf = new byte[fileLength];
            int checksum = Integer.reverseBytes(inStream.readInt());
            inStream.read(binFileBuf, ZERO, fileLength - 4);
            inStream.close();

            // Sums the data rounded up to an even length: L - 4 bytes for an even file length L
            // and L - 3 for an odd one, where the extra byte is a zero pad.
            if (binFileBuf.length % 2 == 1) {
                fileLength = binFileBuf.length - 3;
            } else {
                fileLength = binFileBuf.length - 4;
            }
            int indexByte = ZERO, sumLow = 65535, sumHigh = 65535;
            while (fileLength > 0) {
                int halfWordTLV = 360;
                if (fileLength <= halfWordTLV) {
                    halfWordTLV = fileLength;
                }
                fileLength -= halfWordTLV;
                do {
                    // Adds one little-endian word to sumLow, then sumLow to sumHigh; the 360-byte
                    // blocks only split the loop. Example, data 01 00 02 00: sumLow goes 65536
                    // then 65538 and sumHigh 131071 then 196609, which mask to 2 and 1. The file
                    // must therefore store 0x00020001, as bytes 01 00 02 00.
                    sumLow = sumLow + (binFileBuf[indexByte++] & 255) + ((binFileBuf[indexByte++] & 255) << 8);
                    sumHigh = sumHigh + sumLow;
                    halfWordTLV -= 2;
                } while (halfWordTLV > 0);
            }

            if (checksum == (((sumLow & 65535) << 16) | (sumHigh & 65535))) {
                return true;
            } else {
                return false;
            }
        } catch (IOException ex) {
            return false;
        } finally {
            closeQuietly(inStream);
        }
    }

    public static Object fromJson(String json, Class classOfT) {
        if (!TextUtils.isEmpty(json)) {
            // Builds a parser whose exclusion settings have one flag switched on.
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

            try {
                return gson.fromJson(json, classOfT);
            } catch (JsonSyntaxException e) {
                return null;
            } catch (Exception e) {
                e.getMessage();
                return null;
            }
        }
        return null;
    }

    /**
     * Keeps only the payload. If the little-endian int at offset 8 equals the file length minus 56
     * or minus 57, that many bytes from offset 56 are kept. Otherwise the int at offset 64 gives
     * the length of a payload at offset 112, and a length outside 0 to file length - 112 returns
     * false. Example: a 1056-byte file with 1000 at offset 8 keeps bytes 56 to 1055.
     */
    public static boolean stripHeader(File binFile) {
        DataInputStream inStream = null;
        FileOutputStream outStream = null;
        try {
            int fileLength = (int)binFile.length();
            inStream = new DataInputStream(new BufferedInputStream(new FileInputStream(binFile)));
            inStream.skipBytes(8);
            byte[] binFileBuf;
            int versionLength = Integer.reverseBytes(inStream.readInt());
            if (versionLength != fileLength - 56 && versionLength != fileLength - 57) {
                inStream.skipBytes(52);
                versionLength = Integer.reverseBytes(inStream.readInt());
                if (versionLength < 0 || versionLength > fileLength - 112) {
                    inStream.close();
                    return false;
                }
                inStream.skipBytes(44);
                binFileBuf = new byte[versionLength];
            } else {
                inStream.skipBytes(44);
                binFileBuf = new byte[versionLength];
            }
            inStream.read(binFileBuf, ZERO, binFileBuf.length);
            inStream.close();

            // Opening this stream truncates binFile, so the payload must already be read and the
            // input closed.
            outStream = new FileOutputStream(binFile);
            outStream.write(binFileBuf);
            outStream.close();
        } catch (IOException ex) {
            return false;
        } finally {
            closeQuietly(inStream);
            closeQuietly(outStream);
        }
        return true;
    }
}
