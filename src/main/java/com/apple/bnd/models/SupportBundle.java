package com.apple.bnd.models;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import support.FaqFilter;
import support.SearchResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents support category bundle holding one or more {@link SupportFaqCategory}.
 */
public class SupportBundle implements Serializable {
    private static final String TAG = "SupportBundle";
    private static final long serialVersionUID = -3640027703323810443L;
    private static int decodeSeed = 203;
    private static final byte[] encodedBytes = new byte[]{0x36, 0x22, 0x53, 0xFFFFFF91, 0xFFFFFFDE, 0x05, 0x00, 0x01, 0xFFFFFFFD, 0xFFFFFFFE, 0x32, 0xFFFFFFCD, 0x07, 0x0A, 0xFFFFFFF8, 0x07};
    /**
     * Category lists are keyed by the top-level JSON keys passed to parseSupportBundle.
     */
    private Hashtable<String, List<SupportFaqCategory>> mCategoryHashTable;
    private Hashtable<String, SupportFaqArticle> mSupportArticleHashtable;
    private String mLastModified;

    /**
     * Represents a single component in SupportBundle.
     *
     * @param categoryHashTable       category lists keyed by the bundle's JSON keys.
     * @param supportArticleHashtable support articles keyed by their demandware id.
     * @param lastModified    Date and time when this Bundle was last modified.
     */
    private SupportBundle(Hashtable<String, List<SupportFaqCategory>> categoryHashTable, Hashtable<String, SupportFaqArticle> supportArticleHashtable, String lastModified) {
        mCategoryHashTable = categoryHashTable;
        mSupportArticleHashtable = supportArticleHashtable;
        mLastModified = lastModified;
    }

    /**
     * Must read in the same order writeObject writes: categories, articles, then the timestamp.
     */
    private void readObject(ObjectInputStream from) throws IOException, ClassNotFoundException {
        mCategoryHashTable = (Hashtable<String, List<SupportFaqCategory>>) from.readObject();
        mSupportArticleHashtable = (Hashtable<String, SupportFaqArticle>) from.readObject();
        mLastModified = (String) from.readObject();
    }

    private void writeObject (ObjectOutputStream to) throws IOException {
        to.writeObject(mCategoryHashTable);
        to.writeObject(mSupportArticleHashtable);
        to.writeObject(mLastModified);
    }

    /**
     * Returns {@link List< SupportFaqCategory>} specified by the FaqFilter
     * @param params FaqFilter whose category id selects the list
     * @return the categories stored under the filter's category id, or null
     */
    public List<SupportFaqCategory> getFaqCategoryList(FaqFilter params) {
        // Returns null when no list is stored under the filter's id. params must be non-null.
        return mCategoryHashTable.get(params.categoryId);
    }

    public SupportFaqArticle getSupportArticle(String articleId) {
        return mSupportArticleHashtable.get(articleId);
    }

    /**
     * An article can match in several categories. Results are de-duplicated by demandware id, with
     * the later result winning. The array order follows HashMap iteration and is unspecified.
     */
    public SearchResult[] search(String[] categoryList) {
        List<SearchResult> searchResults = new ArrayList<>();
        for (List<SupportFaqCategory> category : mCategoryHashTable.values()) {
            for(SupportFaqCategory supportFaqCategory : category) {
                searchResults.addAll(supportFaqCategory.search(categoryList));
            }
        }

        Map<String, SearchResult> searchResultHashMap = new HashMap<>();
        for (SearchResult searchResult : searchResults) {
            // Results with a null id all collapse under the single null key.
            searchResultHashMap.put(searchResult.demandwareId, searchResult);
        }

        return searchResultHashMap.values().toArray(new SearchResult[0]);
    }

    /**
     * Returns latest bundle modification date and time as a String
     * @return String containing date and time
     */
    public String getLastModified() {
        return mLastModified;
    }

    /**
     * Parses the {@link SupportBundle} for supportCategories.
     *
     * @param supportCategories {@link JSONObject} whose keys each map to a JSONArray of support categories.
     * @param lastModified      Date and time when this Bundle was last modified.
     * @return {@link SupportBundle} parsed from the supportCategories.
     * @throws JSONException if a key does not map to a JSONArray
     */
    public static SupportBundle parseSupportBundle(JSONObject supportCategories, String lastModified) throws JSONException {
        Hashtable<String, List<SupportFaqCategory>> categoryHashTable = new Hashtable<>();
        Hashtable<String, SupportFaqArticle> supportArticleHashtable = new Hashtable<>();

        Iterator<String> keys = supportCategories.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // A key whose value is not an array throws here and aborts the whole bundle, not just
            // that key.
            JSONArray bundleArray = supportCategories.getJSONArray(key);

            List<SupportFaqCategory> supportFaqCategories = new ArrayList<>();

            for (int i = 0; i < bundleArray.length(); ++i) {
                // A category that fails to parse is skipped. Its siblings in the same array are
                // kept, and its articles are never indexed.
                try {
                    SupportFaqCategory category = SupportFaqCategory.parseSupportCategory(bundleArray.getJSONObject(i));
                    supportFaqCategories.add(category);

                    /* Populate SupportArticle hash table */
                    for (SupportFaqArticle supportFaqArticle : category.getSupportArticleList()) {
                        // Articles without a demandware id can still be reached through their
                        // category, but not through getSupportArticle. On duplicate ids the last
                        // one parsed wins.
                        if (null != supportFaqArticle.getDemandwareId()) {
                            supportArticleHashtable.put(supportFaqArticle.getDemandwareId(), supportFaqArticle);
                        }
                    }
                } catch (JSONException je) {
                    decodeString((int)encodedBytes[6], (byte)encodedBytes[6], (byte)encodedBytes[6]).intern();
                    je.getMessage();
                }
            }

            /* Populate Category Hash Table */
            categoryHashTable.put(key, supportFaqCategories);
        }

        SupportBundle supportBundle = new SupportBundle(categoryHashTable, supportArticleHashtable, lastModified);

        return supportBundle;
    }

    /**
     * Decodes a string stored in {@link #encodedBytes}.
     */
    private static String decodeString(int lengthSeed, int valueSeed, short offsetSeed) {
        // The output length is 4 * lengthSeed + 13. keyIndex is incremented before each read, so
        // the first entry used is at 3 - 2 * offsetSeed + 1. With all seeds 0 that gives 13 bytes
        // drawn from entries 4 through 15.
        byte[] key = encodedBytes;
        int keyIndex = 3 - offsetSeed * 2;
        int length = lengthSeed * 4 + 13;
        int pos = 0;
        int value = valueSeed * 3 + 83;
        byte[] out = new byte[length];
        int last = length - 1;
        if (key == null) {
            value -= keyIndex;
        }
        while (true) {
            keyIndex++;
            out[pos] = (byte) value;
            if (pos == last) {
                return new String(out, 0);
            }
            pos++;
            value -= key[keyIndex];
        }
    }
}
