/*
 * Reassembles a certificate that a device sends as numbered packets. Each part's payload is
 * written to a file in a cache folder. Once every index up to the last has arrived, the parts are
 * joined, parsed as X.509, and checked for validity and for a signature made with an RSA key read
 * from a raw resource. processPacket is the entry point: it records each index, stores parts
 * through checkSide and storePart, and asks hasMissingParts whether the transfer is complete. All
 * state is static and shared by every caller, so packets of two concurrent transfers would mix.
 * Failures lead to handleAuthFailure or to analytics events.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntProgressionIterator;
import kotlin.text.CharsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.res.Resources;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.security.cert.CertificateException;
import javax.security.cert.CertificateExpiredException;
import javax.security.cert.CertificateNotYetValidException;
import javax.security.cert.X509Certificate;
import kotlin.io.ByteStreamsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Implements Authenticator only through the INSTANCE singleton; every method shown is static and
 * works on the static fields below.
 */
public final class GapaCertificateManager implements Authenticator {
    /**
     * Holds "/" plus the gapa_path string plus "/"; appended to the absolute cache directory path,
     * it names the folder for every part and certificate file.
     */
    public static final String cacheDirSuffix;
    public static byte[] buffer;
    /**
     * Starts true; handleAuthFailure clears it after asking the device once more, and nothing
     * shown sets it back.
     */
    public static boolean firstRequest;
    /**
     * Set when a side swap is detected or a part write fails; read and cleared only when
     * processPacket sees the transfer complete.
     */
    public static boolean retryPending;
    /**
     * Side label taken from the first side-checked packet; every later checked packet must give
     * the same label.
     */
    public static String currentSide;
    /**
     * Certificate name from the latest stored part; completion is acted on only while it is
     * non-null.
     */
    public static String pendingName;
    /**
     * Indexes of all packets received in the current transfer, duplicates included; cleared once
     * the transfer completes.
     */
    public static final ArrayList<Integer> seenPackets;
    /**
     * Set, together with maxIndex, when the last packet arrives; until then hasMissingParts
     * reports parts missing without looking at seenPackets.
     */
    public static boolean rangeEnabled;
    public static int maxIndex;

    /**
     * The casts at each use show what the four lazies yield: the cache directory File, Resources,
     * a Context and a DeviceCatalog.
     */
    public static final Lazy cacheDirLazy;
    public static final Lazy resourcesLazy;
    public static final Lazy contextLazy;
    public static final Lazy stateLazy;

    /**
     * Created before the static block runs, so the lazies and cacheDirSuffix are still unset while
     * it is constructed.
     */
    public static final GapaCertificateManager INSTANCE = new GapaCertificateManager();
    static {
        String simpleName = GapaCertificateManager.class.getSimpleName();
        "vienna_".concat(simpleName);
        firstRequest = true;
        // With SYNCHRONIZED, each initializer runs at most once, even when several threads reach
        // the value together.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        cacheDirLazy = LazyKt.lazy(mode, new LazyInitializer(1));
        resourcesLazy = LazyKt.lazy(mode, new LazyInitializer(2));
        contextLazy = LazyKt.lazy(mode, new LazyInitializer(3));
        stateLazy = LazyKt.lazy(mode, new LazyInitializer(4));
        currentSide = "";
        seenPackets = new ArrayList<>();
        // Reading this string forces the Context lazy during class initialization; if that fails,
        // the class fails to load.
        String gapaPath = ((Context)contextLazy.getValue()).getString(R.string.gapa_path);
        cacheDirSuffix = StringUtils.concat("/", gapaPath, "/");
    }

    /**
     * Maps side bytes 2, 3 and 4 to the part-file label; any other value gives "", which checkSide
     * then treats as a label of its own.
     */
    public static String budName(byte side) {
        if (side == 2) return "left_bud";
        if (side == 3) return "right_bud";
        if (side == 4) return "case";
        return "";
    }

    /**
     * The first call adopts its side and later calls throw on a mismatch; bytes 2 then 3 throw
     * "Swapped from left_bud to right_bud". An unknown byte maps to "", which leaves an empty
     * currentSide empty, so only the first known byte fixes the side; once it is fixed, an unknown
     * byte throws.
     */
    public static void checkSide(byte side) throws InvalidPacketException {
        String name = budName(side);
        if (Intrinsics.areEqual(currentSide, "")) {
            currentSide = name;
        }
        if (!name.equals(currentSide)) {
            String current = currentSide;
            current.getClass();
            String msg = "Swapped from " + current + " to " + name;
            throw new InvalidPacketException(msg);
        }
    }

    /**
     * Removes every file in the cache folder whose name starts with the lower-cased certName, so
     * parts of every side go together with the joined certificate file. Matches are collected
     * first and deleted afterwards, and failed deletes are ignored.
     */
    public static void deletePartFiles(String certName) {
        File cacheDir = ((File)cacheDirLazy.getValue()).getAbsoluteFile();
        String basePath = cacheDir + cacheDirSuffix;
        File[] files = new File(basePath).listFiles();
        // listFiles gives null when the folder does not exist or cannot be read; there is then
        // nothing to delete.
        if (files == null) {
            return;
        }
        ArrayList<File> partFiles = new ArrayList<>();
        for (File f : files) {
            String fname = f.getName();
            fname.getClass();
            String lowerCert = certName.toLowerCase(Locale.ROOT);
            lowerCert.getClass();
            // The match is case-sensitive, which works because storePart also lower-cases the name
            // with Locale.ROOT.
            if (!StringsKt.startsWith(fname, lowerCert, false)) continue;
            partFiles.add(f);
        }
        for (File f : partFiles) {
            f.delete();
        }
    }

    public static Resources getResources() {
        return (Resources)resourcesLazy.getValue();
    }

    /**
     * Reads the adapter address, such as "01:23:45:67:89:AB", drops the colons and converts the
     * twelve hex digits into six bytes.
     */
    public static byte[] getBluetoothAddressBytes() {
        Context ctx = (Context)contextLazy.getValue();
        String serviceName = "bluetooth";
        Object service = ctx.getSystemService(serviceName);
        service.getClass();
        BluetoothManager manager = (BluetoothManager)service;
        BluetoothAdapter adapter = manager.getAdapter();
        String address = adapter.getAddress();
        address.getClass();
        String stripped = StringsKt.replace(address, ":", "", false);
        return GapaCertificateManager.hexToBytes(stripped);
    }

    /**
     * Turns each pair of hex digits into one byte, high digit first: "7F" gives 7*16+15 = 127, and
     * "A0" gives 160, stored as -96. An odd length makes the last charAt(index + 1) throw
     * StringIndexOutOfBoundsException.
     */
    public static byte[] hexToBytes(String hex) {
        int length = hex.length();
        byte[] result = new byte[length / 2];
        int index = 0;
        int position = 0;
        while (index < length) {
            int high = Character.digit(hex.charAt(index), 16);
            int digitOut = high << 4;
            int low = Character.digit(hex.charAt(index + 1), 16);
            result[position] = (byte) (digitOut + low);
            position++;
            index += 2;
        }
        return result;
    }

    // Returns false once every packet index from 0 up to the last packet's index has been received.
    public static boolean hasMissingParts(int index, boolean isLast) {
        seenPackets.toString();
        // Only the last packet sets the range, and the fields stay set until processPacket resets
        // them, so later calls keep checking against this maxIndex.
        if (isLast) {
            rangeEnabled = true;
            maxIndex = index;
        }
        if (!rangeEnabled) return true;

        // Checks every index from 0 through maxIndex inclusive. With maxIndex 3 and seen {0, 1,
        // 3}, it returns true at slot 2; once 2 arrives, it returns false. Indexes come from
        // signed bytes, so a last index of -1 gives an empty range and false at once.
        Iterator iter = new IntProgression(0, maxIndex, 1).iterator();
        while (true) {
            IntProgressionIterator progressionIter = (IntProgressionIterator)iter;
            if (progressionIter.hasNext()) {
                int slot = progressionIter.nextInt();
                boolean contains = seenPackets.contains(slot);
                if (contains) continue;
                return true;
            }
            return false;
        }
    }

    /**
     * Finds a raw resource whose name and type come from two string resources and reads it as text
     * in the default charset. It then removes the line separators, appends the gapa_end string,
     * Base64-decodes the result and builds a public key for the upper-cased algorithm resource.
     */
    public static RSAPublicKey loadValidatorKey() throws IOException, NoSuchAlgorithmException, InvalidKeySpecException {
        Resources res = GapaCertificateManager.getResources();
        String publicKeyResName = GapaCertificateManager.getResources().getString(R.string.validator_name);
        String publicKeyResType = GapaCertificateManager.getResources().getString(R.string.validator_prename);
        Context ctx = (Context)contextLazy.getValue();
        String pkg = ctx.getPackageName();
        // getIdentifier returns 0 when no such resource exists, and openRawResource then throws
        // Resources.NotFoundException.
        int keyResId = res.getIdentifier(publicKeyResName, publicKeyResType, pkg);

        InputStream in = GapaCertificateManager.getResources().openRawResource(keyResId);
        in.getClass();
        byte[] keyBytes;
        try {
            keyBytes = ByteStreamsKt.readBytes(in);
        } finally {
            in.close();
        }
        Charset defaultCharset = Charset.defaultCharset();
        defaultCharset.getClass();
        String keyPem = new String(keyBytes, defaultCharset);

        String algo = GapaCertificateManager.getResources().getString(R.string.algorithm);
        algo.getClass();
        String algoUpper = algo.toUpperCase(Locale.ROOT);
        algoUpper.getClass();

        // The separator is used as a regex, so only that exact sequence is removed; any other
        // character outside the Base64 alphabet makes decode throw IllegalArgumentException.
        String border = System.lineSeparator();
        border.getClass();
        Pattern compiled = Pattern.compile(border);
        compiled.getClass();
        Matcher matcher = compiled.matcher(keyPem);
        String cleaned = matcher.replaceAll("");
        cleaned.getClass();

        String keyEnd = GapaCertificateManager.getResources().getString(R.string.gapa_end);
        String b64Key = cleaned + keyEnd;
        Base64.Decoder b64Decoder = Base64.getDecoder();
        byte[] decoded = b64Decoder.decode(b64Key);
        decoded.getClass();

        // Throws NoSuchAlgorithmException for an unknown algorithm name and
        // InvalidKeySpecException when the bytes are not an X.509 SubjectPublicKeyInfo; the cast
        // fails unless the factory gives an RSA key.
        KeyFactory kf = KeyFactory.getInstance(algoUpper);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(decoded);
        java.security.PublicKey publicKey = kf.generatePublic(keySpec);
        publicKey.getClass();
        return (RSAPublicKey)publicKey;
    }

    // The first failure asks the device for its certificate again; later ones mark authentication as failed.
    public static void handleAuthFailure(BeatsDeviceApi device) {
        if (firstRequest == true) {
            device.requestGAPACertificate();
            firstRequest = false;
            return;
        }
        // The later failure sets the device state, releases the DeviceCatalog and reports
        // NOT_AUTHENTICATED for the authentication feature.
        device.setGAPAAuthenticationState(BeatsDevice.GapaAuthenticationState.FAILED);
        ((DeviceCatalog)stateLazy.getValue()).release();
        AnalyticsEventBuilder builder = new AnalyticsEventBuilder();
        ViennaAnalytics.Category category = ViennaAnalytics.Category.DEVICE_FEATURE;
        category.getClass();
        builder.category = category;
        ViennaAnalytics.Feature name = ViennaAnalytics.Feature.GAPA_AUTHENTICATION;
        name.getClass();
        builder.eventName = name;
        AnalyticsReporter.report(builder, ViennaAnalytics.State.NOT_AUTHENTICATED);
    }

    // Packet layout: [0] part index, [2] side, [3] name length, then the name,
    // a two-byte little-endian payload length and the payload.
    public static void storePart(byte[] data) {
        // Anything thrown inside, including IOException from isInCacheDir or close, is passed on
        // unchanged through rethrow.
        try {
            // The length byte is signed, so a value of 0x80 or more gives an end below the start,
            // and copyOfRange throws.
            byte[] nameBytes = ArraysKt.copyOfRange(data, 4, data[3] + 4);
            String certName = new String(nameBytes, Charsets.UTF_8);
            byte partNumber = data[0];
            for (byte b : data) {
                String.format(Locale.US, "%02X ", b);
            }

            int nameLen = data[3];
            int val = nameLen + 6;
            // The payload length sits after the name, low byte first. With a two-byte name,
            // data[6] = 0x2C and data[7] = 0x01 format as "012c", which parses to 300, so the
            // payload runs from data[8] up to data[308]. %02x prints a negative byte as its
            // unsigned value, so 0xC8 stays "c8".
            byte lengthHigh = data[nameLen + 5];
            byte lengthLow = data[nameLen + 4];
            String payloadLength = String.format(Locale.US, "%02x%02x", lengthHigh, lengthLow);

            CharsKt.checkRadix(16);
            // An end past the array makes copyOfRange throw, and the packet is not stored.
            byte[] payload = ArraysKt.copyOfRange(data, val, Integer.parseInt(payloadLength, 16) + val);
            for (byte b : payload) {
                String.format(Locale.US, "%02X ", b);
            }

            String side = budName(data[2]);

            // The file name joins the lower-cased name, the side label and the signed part number,
            // such as "abc_left_bud_part_3".
            File outFile = new File(((File)cacheDirLazy.getValue()).getAbsoluteFile() +
                    cacheDirSuffix + certName.toLowerCase(Locale.ROOT) + "_" + side + "_part_" + (int) partNumber);
            // A name whose path resolves outside the cache folder, for example one holding "../",
            // is dropped without writing and without any error.
            if (!isInCacheDir(outFile)) {
                return;
            }
            File dir = outFile.getParentFile();
            // The folder is created on first use; if mkdirs fails, the open below throws
            // FileNotFoundException, which sets retryPending.
            if (!dir.exists()) {
                dir.mkdirs();
            }

            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(outFile);
                // A write error marks the transfer for retry, as a side swap does.
                fos.write(payload);
            } catch(IOException e) {
                e.getMessage();
                retryPending = true;
            } finally {
                // close runs outside the catch, so an IOException from it goes to the outer
                // handler instead of setting retryPending.
                if (fos != null) {
                    fos.close();
                }
            }
        } catch(Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Checks the validity dates against the current time first, then loads the key and verifies
     * the signature. It returns true only if all three pass; otherwise it sends one FAILED
     * analytics event with an error code and returns false.
     */
    public static boolean validateCertificate(X509Certificate cert) {
        try {
            cert.checkValidity();
            RSAPublicKey key = GapaCertificateManager.loadValidatorKey();
            cert.verify(key);
            return true;
        } catch(Exception e) {
            ViennaAnalytics.ErrorCode errorCode;
            // The expired and not-yet-valid types are tested first because both extend
            // CertificateException and would otherwise be counted as CERTIFICATE_INVALID.
            if (!(e instanceof CertificateExpiredException) && !(e instanceof CertificateNotYetValidException)) {
                // Everything else, such as IOException or InvalidKeySpecException from
                // loadValidatorKey, is counted as UNKNOWN.
                if (!(e instanceof CertificateException) && !(e instanceof NoSuchAlgorithmException) &&
                        !(e instanceof InvalidKeyException) && !(e instanceof NoSuchProviderException) &&
                        !(e instanceof SignatureException)) {
                    e.getMessage();
                    errorCode = ViennaAnalytics.ErrorCode.UNKNOWN;
                } else {
                    e.getMessage();
                    errorCode = ViennaAnalytics.ErrorCode.CERTIFICATE_INVALID;
                }
            } else {
                e.printStackTrace();
                e.getMessage();
                errorCode = ViennaAnalytics.ErrorCode.CERTIFICATE_VALIDITY;
            }
            AnalyticsEventBuilder builder = new AnalyticsEventBuilder();
            ViennaAnalytics.Category category = ViennaAnalytics.Category.DEVICE_FEATURE;
            category.getClass();
            builder.category = category;
            ViennaAnalytics.Feature name = ViennaAnalytics.Feature.GAPA_AUTHENTICATION;
            name.getClass();
            builder.eventName = name;
            builder.setValue(ViennaAnalytics.State.FAILED);
            builder.setErrorCode(errorCode);
            builder.build().send();
            return false;
        }
    }

    /**
     * Joins the stored parts for one name and side into a single byte array and writes it next to
     * them as the certificate file. It returns whether that array parses and passes
     * validateCertificate; a missing folder returns false without any event.
     */
    public static boolean verifyStoredCertificate(String certName, String side, BeatsDeviceApi device) {
        try {
            File dirFile = ((File)cacheDirLazy.getValue()).getAbsoluteFile();
            String fullPath = dirFile + cacheDirSuffix;
            File[] entries = new File(fullPath).listFiles();
            if (entries == null) return false;

            // Only parts written with this exact side label are joined, for example those starting
            // "abc_left_bud_part_".
            String prefix = certName.toLowerCase(Locale.ROOT) + '_' + side + "_part_";
            ArrayList<File> parts = new ArrayList<>();
            for (File f : entries) {
                String fname = f.getName();
                fname.getClass();
                StringsKt.startsWith(fname, prefix, false);
                String fname2 = f.getName();
                fname2.getClass();
                if (StringsKt.startsWith(fname2, prefix, false)) {
                    parts.add(f);
                }
            }

            // The parts are concatenated in the order this comparator gives, so that order decides
            // the certificate's byte layout.
            java.util.List<File> sorted = CollectionsKt.sortedWith((Iterable)parts, new FileNameComparator(14));
            byte[] concatenated = new byte[0];

            for (File part : sorted) {
                part.getName();
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(part);
                    byte[] content = ByteStreamsKt.readBytes(fis);
                    concatenated = ArraysKt.plus(concatenated, content);
                } catch(IOException e) {
                    // A part that cannot be read is skipped, and the remaining parts are still
                    // joined.
                    e.printStackTrace();
                } finally {
                    if (fis != null) {
                        fis.close();
                    }
                }
            }

            String der = getResources().getString(R.string.der);
            der.getClass();
            File certFile = new File(StringUtils.appendAll(new StringBuilder()
                    .append(((File)cacheDirLazy.getValue()).getAbsoluteFile())
                    .append(cacheDirSuffix)
                    .append(certName.toLowerCase(Locale.ROOT))
                    .append("_"), side, der));
            // The joined bytes are saved only when the path stays inside the cache folder; parsing
            // below uses the in-memory copy either way.
            if (isInCacheDir(certFile)) {
                File certDir = certFile.getParentFile();
                if (!certDir.exists()) {
                    certDir.mkdirs();
                }

                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(certFile);
                    fos.write(concatenated);
                } catch(IOException e) {
                    e.printStackTrace();
                } finally {
                    if (fos != null) {
                        fos.close();
                    }
                }
            }

            boolean result = false;
            try {
                // javax.security.cert parsing throws CertificateException when the bytes do not
                // form a certificate.
                X509Certificate cert509 = X509Certificate.getInstance(concatenated);
                cert509.getClass();
                result = validateCertificate(cert509);
                // validateCertificate has already sent its event; this only marks the device as
                // failed and releases the catalog.
                if (!result) {
                    device.setGAPAAuthenticationState(BeatsDevice.GapaAuthenticationState.FAILED);
                    ((DeviceCatalog)stateLazy.getValue()).release();
                }
                return result;
            } catch(Exception e) {
                e.getMessage();
                ViennaAnalytics.ErrorCode errCode = e instanceof CertificateException
                        ? ViennaAnalytics.ErrorCode.CERTIFICATE_INVALID : ViennaAnalytics.ErrorCode.UNKNOWN;
                AnalyticsEventBuilder builder = new AnalyticsEventBuilder();
                ViennaAnalytics.Category category = ViennaAnalytics.Category.DEVICE_FEATURE;
                category.getClass();
                builder.category = category;
                ViennaAnalytics.Feature name = ViennaAnalytics.Feature.GAPA_AUTHENTICATION;
                name.getClass();
                builder.eventName = name;
                builder.setValue(ViennaAnalytics.State.FAILED);
                builder.setErrorCode(errCode);
                builder.build().send();
                return result;
            }
        } catch(Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Handles one incoming packet: data[0] is the part index and data[1] its type, where 0 and 1
     * carry a part to store and 2 marks the last index. Returns true only when this packet
     * completes the transfer and verifyStoredCertificate accepts the result.
     */
    public static boolean processPacket(byte[] data, BeatsDeviceApi device) {
        ArrayList<Integer> packets = seenPackets;
        data.getClass();
        device.getClass();

        byte seqByte = data[1];
        byte packetId = data[0];
        try {
            // The index is recorded before anything else, so a packet that fails checkSide still
            // counts toward completion.
            packets.add(Integer.valueOf(packetId));
            Integer[] seqStart = new Integer[] {0, 1};
            Set typeSet = SetsKt.setOf(seqStart);
            if (typeSet.contains((int) seqByte)) {
                // The side is checked before storing, so a packet from another side is never
                // written.
                GapaCertificateManager.checkSide(data[2]);
                GapaCertificateManager.storePart(data);
                int nameLen = data[3];
                byte[] nameBytes = ArraysKt.copyOfRange(data, 4, nameLen + 4);
                pendingName = new String(nameBytes, Charsets.UTF_8);
            }
            // Packets (0, type 0), (1, type 1) and (2, type 2) leave seen {0, 1, 2} and maxIndex
            // 2, so the third call reaches verification.
            boolean missing = hasMissingParts(packetId, seqByte == 2);
            if (!missing) {
                String certName = pendingName;
                if (certName != null) {
                    // Resetting here lets the next transfer start with an empty index set and no
                    // range.
                    packets.clear();
                    rangeEnabled = false;
                    maxIndex = 0;
                    // Set by an earlier side swap or failed part write in this transfer. Completion
                    // then discards the parts and counts as a failure.
                    if (retryPending == true) {
                        GapaCertificateManager.deletePartFiles(certName);
                        retryPending = false;
                        handleAuthFailure(device);
                    } else {
                        return verifyStoredCertificate(certName, currentSide, device);
                    }
                }
            }
            return false;
        } catch(InvalidPacketException e) {
            e.getMessage();
            e.getMessage();
            // The swap marks the transfer for retry; if this packet also completes it, the parts
            // are deleted and handleAuthFailure runs at once.
            retryPending = true;
            boolean missing = hasMissingParts(packetId, seqByte == 2);
            if (!missing) {
                String certName = pendingName;
                if (certName != null) {
                    packets.clear();
                    rangeEnabled = false;
                    maxIndex = 0;
                    GapaCertificateManager.deletePartFiles(certName);
                    retryPending = false;
                    handleAuthFailure(device);
                }
            }
            return false;
        }
    }

    // Tells whether the file lies inside the certificate cache directory.
    private static boolean isInCacheDir(File file) throws IOException {
        // Canonical paths resolve ".." and symbolic links before the comparison.
        File base = new File(((File)cacheDirLazy.getValue()).getAbsoluteFile() + cacheDirSuffix);
        // The trailing separator keeps a sibling folder whose name merely starts with the same
        // text from matching, and the folder itself does not match.
        String basePath = base.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(basePath);
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast erases to Throwable, so the original exception is thrown as it is; T
        // is inferred as RuntimeException, and the return type only lets callers write "throw
        // rethrow(t)".
        throw (T) thrown;
    }
}
