/*
 * Holds one support FAQ article parsed from JSON and matches it against search terms.
 * parseSupportFaqArticle reads the article fields from a JSONObject and passes them to the
 * constructor; decodeString rebuilds each field name from encodedBytes. search lowercases the
 * plain text plus title, requires every term to occur there, and returns a SearchResult whose text
 * shows matched passages in bold. Instances are Java-serialized through readObject and
 * writeObject, which must keep the same field order.
 */
package com.apple.bnd.models;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Locale;

import support.SearchResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents supportFaq article holding all the support article html,text.
 */
public class SupportFaqArticle implements Serializable {

    /**
     * Fixed stream version; changing it makes previously serialized articles fail to deserialize.
     */
    private static final long serialVersionUID = -4056540001069295290L;
    private static final String TAG = "SupportFaqArticle";

    private static final String  KEY_SUPPORT_ARTICLE_ID                  = "support_article_id";
    private static final String  KEY_SUPPORT_ARTICLE_DEMANDWARE_ID       = "support_article_demandware_id";
    private static final String  KEY_SUPPORT_ARTICLE_TITLE               = "support_article_title";
    private static final String  KEY_SUPPORT_ARTICLE_DESCRIPTION         = "support_article_description";
    private static final String  KEY_SUPPORT_ARTICLE_HTML                = "support_article_html";
    private static final String  KEY_SUPPORT_ARTICLE_PLAIN               = "support_article_plain";
    private static final String  KEY_SUPPORT_ARTICLE_KEYWORDS            = "support_article_keywords";

    private static int decodeSeed = 226;
    /**
     * Step table for decodeString: each character after the first is the previous one plus an
     * entry read from here, starting at an index the caller chooses.
     */
    private static final byte[] encodedBytes = new byte[]{0xC, 0xFFFFFFE0, 0x35, 0x7B, 0x2, 0xFFFFFFFB, 0x0, 0xFFFFFFFF, 0x3, 0x2, 0xFFFFFFEB, 0x2, 0x11, 0x2, 0xFFFFFFF5, 0xFFFFFFFA, 0x9, 0xFFFFFFF9, 0xFFFFFFFA, 0x15, 0xFFFFFFF5, 0xB, 0xFFFFFFF8, 0xFFFFFFF9, 0x2, 0xFFFFFFFB, 0x0, 0xFFFFFFFF, 0x3, 0x2, 0xFFFFFFEB, 0x2, 0x11, 0x2, 0xFFFFFFF5, 0xFFFFFFFA, 0x9, 0xFFFFFFF9, 0xFFFFFFFA, 0xA, 0xFFFFFFFB, 0x22, 0xFFFFFFFB, 0x0, 0xFFFFFFFF, 0x3, 0x2, 0xFFFFFFD2, 0x1B, 0x10, 0xFFFFFFD0, 0x31, 0x2, 0xFFFFFFF5, 0xFFFFFFFA, 0x9, 0xFFFFFFF9, 0x2, 0xFFFFFFFB, 0x0, 0xFFFFFFFF, 0x3, 0x2, 0xFFFFFFEB, 0x2, 0x11, 0x2, 0xFFFFFFF5, 0xFFFFFFFA, 0x9, 0xFFFFFFF9, 0xFFFFFFFA, 0x9, 0xC, 0xFFFFFFF9, 0xFFFFFFFF, 0x2, 0xFFFFFFFB, 0x0, 0xFFFFFFFF, 0x3, 0x2, 0xFFFFFFEB, 0x2, 0x11, 0x2, 0xFFFFFFF5, 0xFFFFFFFA, 0x9, 0xFFFFFFF9, 0xFFFFFFFA, 0x5, 0x1, 0xE, 0xFFFFFFF0, 0xF, 0xFFFFFFF7, 0x7, 0x4, 0xFFFFFFF5, 0x6, 0xFFFFFFFF, 0x2, 0xFFFFFFFB, 0x0, 0xFFFFFFFF, 0x3, 0x2, 0xFFFFFFEB, 0x2, 0x11, 0x2, 0xFFFFFFF5, 0xFFFFFFFA, 0x9, 0xFFFFFFF9, 0xFFFFFFFA, 0x5, 0x1, 0x8, 0xFFFFFFF4, 0xD, 0xFFFFFFF6, 0x13, 0xFFFFFFEA, 0x11, 0xFFFFFFF3, 0xFFFFFFFA, 0xA, 0xFFFFFFFB, 0x2, 0xFFFFFFFB, 0x0, 0xFFFFFFFF, 0x3, 0x2, 0xFFFFFFEB, 0x2, 0x11, 0x2, 0xFFFFFFF5, 0xFFFFFFFA, 0x9, 0xFFFFFFF9, 0xFFFFFFFA, 0xC, 0xFFFFFFFA, 0x14, 0xFFFFFFFE, 0xFFFFFFF8, 0x3, 0xFFFFFFF2, 0xF, 0x2, 0xFFFFFFFB, 0x0, 0xFFFFFFFF, 0x3, 0x2, 0xFFFFFFEB, 0x2, 0x11, 0x2, 0xFFFFFFF5, 0xFFFFFFFA, 0x9, 0xFFFFFFF9, 0xFFFFFFFA, 0x11, 0xFFFFFFFC, 0xFFFFFFF5, 0x8, 0x5
    };

    private String mId;
    private String mDemandwareId;
    private String mTitle;
    private String mDescription;
    private String mHtmlText;
    private String mPlainText;

    public SupportFaqArticle(String id, String demandwareId, String title, String description, String htmlText, String plainText) {
        mId = id;
        mDemandwareId = demandwareId;
        mTitle = title;
        mDescription = description;
        mHtmlText = htmlText;
        mPlainText = plainText;
    }

    /**
     * Reads the six strings in exactly the order writeObject writes them; reordering one method
     * without the other swaps field values in stored data.
     */
    private void readObject(ObjectInputStream from) throws IOException, ClassNotFoundException {
        mId = (String) from.readObject();
        mDemandwareId = (String) from.readObject();
        mTitle = (String) from.readObject();
        mDescription = (String) from.readObject();
        mHtmlText = (String) from.readObject();
        mPlainText = (String) from.readObject();
    }

    private void writeObject (ObjectOutputStream to) throws IOException {
        to.writeObject(mId);
        to.writeObject(mDemandwareId);
        to.writeObject(mTitle);
        to.writeObject(mDescription);
        to.writeObject(mHtmlText);
        to.writeObject(mPlainText);
    }

    public String getDemandwareId () {
        return mDemandwareId;
    }

    public String getHtmlText() {
        return mHtmlText;
    }

    public String getPlainText() { return mPlainText; }

    public String getDescription() {
        return mDescription;
    }

    public String getId() {
        return mId;
    }

    public String getTitle() { return mTitle; }

    /**
     * Every entry of categoryList must occur in content to get a result, and the terms should be
     * lower case, since content is lowercased but the terms are compared as given. An empty
     * categoryList returns a result with the plain text unchanged.
     */
    public SearchResult search(String[] categoryList) {

        boolean queryFound = true;
        String content = (mPlainText + mTitle).toLowerCase(Locale.getDefault());
        String text = mPlainText;

        for (String category : categoryList) {
            int index = content.indexOf(category);
            if (index != -1) {
                int end = index + category.length();
                // The index comes from content but is applied to mPlainText, which relies on the
                // plain text being the start of content. A match ending at or past the plain text
                // length, such as one in the title, counts as found but is not highlighted.
                // Example: plain "Reset your device" and title "Help": "reset" gives index 0 and
                // end 5, so it is highlighted; "help" gives index 17 and end 21, which is not
                // below 17.
                if (mPlainText != null && end < mPlainText.length()) {
                    // The slice keeps the original capitalization, and replace wraps every
                    // occurrence of that exact slice in text, not only the one at index.
                    String before = mPlainText.substring(index, end);
                    String after = "<b><font color=\"#000000\">" + before + "</font></b>";
                    text = text.replace(before, after);
                }
            } else {
                queryFound  = false;
                break;
            }
        }

        // Null means at least one term was missing; SupportFaqCategory.search drops null results.
        if (queryFound) {
            return new SearchResult(getDemandwareId(), getTitle(), text);
        }

        return null;
    }

    /**
     * id and title use getString, so if either is missing a JSONException is thrown. The other
     * four use optString with a null fallback and may be null. Each key name comes from
     * decodeString called with fixed entries of encodedBytes.
     */
    public static SupportFaqArticle parseSupportFaqArticle(JSONObject json) throws JSONException {
        String id = json.getString(decodeString((byte)encodedBytes[6], (short)encodedBytes[123], (byte)encodedBytes[92]));
        String demandwareId = json.optString(decodeString((byte)encodedBytes[6], (short)(encodedBytes[6]|0x61), (byte)encodedBytes[0]), null);
        String title = json.getString(decodeString((byte)encodedBytes[6], (short)encodedBytes[7], (byte)encodedBytes[98]));
        String description = json.optString(decodeString((byte)encodedBytes[6], (short)(encodedBytes[6]|0x47), (byte)encodedBytes[39]), null);
        String htmlText = json.optString(decodeString((byte)encodedBytes[6], (short)(encodedBytes[6]|0x34), (byte)encodedBytes[8]), null);
        String plainText = json.optString(decodeString((byte)encodedBytes[6], (short)(encodedBytes[6]|0x94), (byte)encodedBytes[98]), null);

        SupportFaqArticle supportFaqArticle = new SupportFaqArticle(id, demandwareId, title, description, htmlText, plainText);

        return supportFaqArticle;
    }

    /**
     * Decodes a string stored in {@link #encodedBytes}.
     */
    private static String decodeString(short valueSeed, int offsetSeed, short lengthSeed) {
        // Builds lengthSeed + 17 characters. The first is 115 - valueSeed * 32, and each later one
        // adds key[keyIndex], starting at offsetSeed + 5 because keyIndex is incremented before
        // use. Example: lengthSeed 2 gives 19 characters from entries offsetSeed + 5 through
        // offsetSeed + 22, which must lie inside encodedBytes.
        byte[] key = encodedBytes;
        int value = 115 - (valueSeed << 5);
        int length = lengthSeed + 17;
        int keyIndex = offsetSeed + 4;
        int pos = 0;
        byte[] out = new byte[length];
        if (key == null) {
            value = keyIndex + value;
        }
        while (true) {
            int current = pos;
            keyIndex++;
            pos++;
            out[current] = (byte) value;
            if (pos == length) {
                // Each char is the byte value 0 to 255 with a zero high byte; the result is
                // interned.
                return new String(out, 0).intern();
            }
            value += key[keyIndex];
        }
    }
}
