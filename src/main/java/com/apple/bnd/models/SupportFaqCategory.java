/*
 * Groups the support FAQ articles of one category, parsed from a JSON object, and searches them.
 * parseSupportCategory reads the name, id and article array, and parses each article with
 * SupportFaqArticle.parseSupportFaqArticle. It also keeps the source JSONObject. search runs each
 * article's search and collects the hits. Field names come from decodeString over encodedBytes.
 * Only the article list, name and id are serialized.
 */
package com.apple.bnd.models;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import support.SearchResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SupportFaqCategory implements Serializable {

    /**
     * Fixed stream version; changing it makes previously serialized categories fail to
     * deserialize.
     */
    private static final long serialVersionUID = 3300499398242228775L;
    private static final String TAG = "SupportFaqCategory";

    private static final String KEY_SUPPORT_CATEGORY_NAME = "support_category_name";
    private static final String KEY_SUPPORT_CATEGORY_ID = "support_category_id";
    private static final String KEY_SUPPORT_ARTICLES = "support_articles";
    private static int decodeSeed = 178;
    /**
     * Step table for decodeString: each later character is the previous one minus an entry from
     * here and minus 6.
     */
    private static final byte[] encodedBytes = new byte[]{0x2, 0x27, 0x59, 0xFFFFFF9B, 0xFFFFFFD8, 0xFFFFFFFF, 0xFFFFFFFA, 0xFFFFFFFB, 0xFFFFFFF7, 0xFFFFFFF8, 0x28, 0xFFFFFFDF, 0xFFFFFFEA, 0x28, 0xFFFFFFDC, 0xFFFFFFE7, 0x9, 0xFFFFFFF8, 0xFFFFFFF2, 0xFFFFFFF7, 0xFFFFFFF3, 0xFFFFFFF8, 0xFFFFFFFF, 0xFFFFFFFA, 0xFFFFFFFB, 0xFFFFFFF7, 0xFFFFFFF8, 0xF, 0xFFFFFFF6, 0xFFFFFFFC, 0xFFFFFFE7, 0x9, 0xFFFFFFF8, 0xFFFFFFF2, 0xFFFFFFF7, 0xFFFFFFF3, 0x14, 0xFFFFFFEB, 0x7, 0xFFFFFFEE, 0x2, 0xFFFFFFF8, 0xFFFFFFFF, 0xFFFFFFFA, 0xFFFFFFFB, 0xFFFFFFF7, 0xFFFFFFF8, 0xF, 0xFFFFFFF8, 0xFFFFFFE9, 0xFFFFFFF8, 0x5, 0x0, 0xFFFFFFF1, 0x1, 0xFFFFFFEC, 0xFFFFFFF8, 0xFFFFFFFF, 0xFFFFFFFA, 0xFFFFFFFB, 0xFFFFFFF7, 0xFFFFFFF8, 0xF, 0xFFFFFFF6, 0xFFFFFFFC, 0xFFFFFFE7, 0x9, 0xFFFFFFF8, 0xFFFFFFF2, 0xFFFFFFF7, 0xFFFFFFF3, 0x14, 0xFFFFFFF0, 0xFFFFFFFF
    };

    private String mCategoryName;

    private String mCategoryId;

    private ArrayList<SupportFaqArticle> mSupportArticleList;
    /**
     * Not written by writeObject, so it is null after deserialization and getJSONObject then
     * returns null.
     */
    private JSONObject mOriginalJsonObject;

    private SupportFaqCategory(String name, String id, ArrayList<SupportFaqArticle> supportArticleList, JSONObject originalJsonObject) {
        mCategoryName = name;
        mCategoryId = id;
        mSupportArticleList = supportArticleList;
        mOriginalJsonObject = originalJsonObject;
    }

    /**
     * Reads the list, name and id in the order writeObject writes them; the two methods must
     * change together.
     */
    private void readObject(ObjectInputStream from) throws IOException, ClassNotFoundException {
        mSupportArticleList = (ArrayList<SupportFaqArticle>) from.readObject();
        mCategoryName = (String) from.readObject();
        mCategoryId = (String) from.readObject();
    }

    private void writeObject(ObjectOutputStream to) throws IOException {
        to.writeObject(mSupportArticleList);
        to.writeObject(mCategoryName);
        to.writeObject(mCategoryId);
    }

    public List<SupportFaqArticle> getSupportArticleList() {
        return mSupportArticleList;
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    public JSONObject getJSONObject() { return mOriginalJsonObject; }

    /**
     * Results follow article order and leave out any article missing a term; an empty list means
     * no match. The same demandware id can come from several categories, and SupportBundle.search
     * keeps one result per id.
     */
    public List<SearchResult> search(String[] categoryList) {
        List<SearchResult> searchList = new ArrayList<>();

        for (SupportFaqArticle article : mSupportArticleList) {
            SearchResult searchResult = article.search(categoryList);
            if (searchResult != null) {
                searchList.add(searchResult);
            }
        }

        return searchList;
    }

    /**
     * Name, id and the article array are required: getString and getJSONArray throw JSONException
     * when they are absent, and that rejects the whole category. An article that fails to parse
     * only prints a stack trace and is skipped. For example, a three-entry array whose second
     * entry makes parseSupportFaqArticle throw gives a two-article category.
     */
    public static SupportFaqCategory parseSupportCategory(JSONObject json) throws JSONException {
        String categoryName = json.getString(decodeString((byte)encodedBytes[51], (byte)encodedBytes[54], (byte)(encodedBytes[54]|0x22)).intern());
        String categoryId = json.getString(decodeString((byte)(encodedBytes[0]+1), (byte)encodedBytes[54], (byte)encodedBytes[52]).intern());

        JSONArray supportArticles = json.getJSONArray(decodeString((byte)encodedBytes[52], (byte)encodedBytes[54], (byte)encodedBytes[27]).intern());

        ArrayList<SupportFaqArticle> supportArticleList = new ArrayList<>();

        for (int i = 0; i < supportArticles.length(); i++) {
            try {
                SupportFaqArticle supportFaqArticle = SupportFaqArticle.parseSupportFaqArticle(supportArticles.getJSONObject(i));
                supportArticleList.add(supportFaqArticle);
            } catch (JSONException je) {
                decodeString((byte)encodedBytes[0], (byte)encodedBytes[52], (byte)(encodedBytes[52]|0x34)).intern();
                je.getMessage();
                je.printStackTrace();
            }
        }

        SupportFaqCategory supportFaqCategory = new SupportFaqCategory(categoryName, categoryId, supportArticleList, json);

        return supportFaqCategory;
    }

    /**
     * Decodes a string stored in {@link #encodedBytes}.
     */
    private static String decodeString(short lengthSeed, byte valueSeed, short offsetSeed) {
        // Builds lengthSeed + 16 characters. The first is valueSeed * 32 + 83, and each later one
        // subtracts key[keyIndex] + 6, reading upward from index 56 - offsetSeed. Example:
        // lengthSeed 4 gives 20 characters from entries 56 - offsetSeed through 74 - offsetSeed,
        // which must lie inside encodedBytes. Callers intern the result.
        int length = lengthSeed + 16;
        byte[] key = encodedBytes;
        int value = (valueSeed << 5) + 83;
        int keyIndex = 56 - offsetSeed;
        int pos = 0;
        byte[] out = new byte[length];
        if (key == null) {
            keyIndex++;
            value = value + -length - 6;
        }
        while (true) {
            out[pos++] = (byte) value;
            if (pos == length) {
                // Each char is the byte value 0 to 255 with a zero high byte.
                return new String(out, 0);
            }
            byte step = key[keyIndex];
            keyIndex++;
            value = value + -step - 6;
        }
    }
}
