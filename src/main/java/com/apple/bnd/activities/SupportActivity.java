/*
 * Hosts the support screens. On a fresh start it picks the first fragment from the launching
 * intent, in this order: an article named in the intent's data string; an article built from
 * category extras; an article looked up by id in the FAQ held by the shared SupportContentManager;
 * otherwise the support index. Articles replace the container's content and go onto the fragment
 * back stack with slide animations. When only that one entry remains, one menu item and Back both
 * clear the stack and show the index instead of popping. Another menu item opens
 * ContactSupportActivity.
 */
package com.apple.bnd.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.apple.bnd.R;
import com.apple.bnd.models.SupportFaqArticle;
import com.apple.bnd.models.SupportFaqCategory;

import androidx.fragment.app.FragmentManager;

import common.StatusBarHelper;

import o.BaseActivity;
import o.ContactSupportActivity;
import o.SupportArticleFragment;
import o.SupportContentManager;
import o.SupportIndexFragment;

public class SupportActivity extends BaseActivity implements SupportArticleFragment.Callbacks {
    /**
     * Read only by decode. Both calls in onCreate pass element 14 as all three arguments, so they
     * build the same marker string.
     */
    private static final byte[] ENCODED_DATA = {72, -77, 5, 2, -3, 4, -19, 1, 17, -13, 1, 10, 42, 11, 0, -68, -2, 5, 0,
            1, -3, -2, 69};
    private FrameLayout fragmentContainer;
    private FrameLayout toolbarContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903075);
        getAppBar().setDisplayHomeAsUp(true);
        getAppBar();
        getAppBar().applyUpIndicator();
        getAppBar().show();
        StatusBarHelper.instance.configure(this, getString(R.string.bnd_support_title));
        fragmentContainer = (FrameLayout) findViewById(2131361904);
        toolbarContainer = (FrameLayout) findViewById(2131361893);

        // Runs only on a fresh launch. After recreation the fragment manager restores the
        // fragments it already had, and adding them again would stack duplicates.
        if (savedInstanceState == null) {
            SupportArticleFragment webPageFragment;
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                extras = new Bundle();
            }
            String intentData = getIntent().getDataString();
            // A data string containing the marker names an article directly; otherwise the extras
            // decide. In that case missing extras count as an empty bundle.
            if (intentData == null || !intentData.contains(decode((byte) ENCODED_DATA[14],
                    (byte) ENCODED_DATA[14], (byte) (ENCODED_DATA[14])).intern())) {
                // Both keys must be present. The category only supplies the name given to
                // forCategoryArticle. Each article field comes from its own extra and is null when
                // that extra is absent.
                if (extras.containsKey("intent_extra_support_category")
                        && extras.containsKey("intent_extra_support_article_id")) {
                    SupportFaqCategory category = (SupportFaqCategory) extras
                            .getSerializable("intent_extra_support_category");
                    SupportFaqArticle article = new SupportFaqArticle(extras.getString("intent_extra_support_article_id"),
                            extras.getString("intent_extra_support_demandware_id"),
                            extras.getString("intent_extra_support_article_title"),
                            extras.getString("intent_extra_support_article_description"),
                            extras.getString("intent_extra_support_article_html"),
                            extras.getString("intent_extra_support_article_plain"));
                    webPageFragment = SupportArticleFragment
                            .forCategoryArticle(category.getCategoryName(), article);
                    // addToBackStack makes this transaction the single back-stack entry, which the
                    // count checks in onOptionsItemSelected and onBackPressed rely on.
                    getFragmentHost().beginTransaction().setCustomAnimations(R.anim.bnd_slide_in_right, R.anim.bnd_slide_out_left)
                            .replace(2131361904, webPageFragment).addToBackStack(null).commit();
                } else if (extras.containsKey("intent_extra_support_demandware_id")) {
                    String demandwareId = extras.getString("intent_extra_support_demandware_id");
                    SupportContentManager contentManager = SupportContentManager.getInstance(getApplicationContext());
                    // The FAQ data is loaded lazily on first use
                    if (contentManager.faq == null) {
                        // The loaded FAQ is stored on the shared manager, so later lookups through
                        // the same instance skip loading.
                        contentManager.faq = contentManager.faqLoader.loadFaq();
                    }
                    webPageFragment = SupportArticleFragment
                            .forArticle(contentManager.faq.getSupportArticle(demandwareId));
                    getFragmentHost().beginTransaction().setCustomAnimations(R.anim.bnd_slide_in_right, R.anim.bnd_slide_out_left)
                            .replace(2131361904, webPageFragment).addToBackStack(null).commit();
                } else {
                    showSupportIndex();
                }
            } else {
                // Every occurrence of the marker is removed and what remains is used as the
                // article id. For example, a data string of the marker followed by 42 yields the
                // id 42.
                String articleId = intentData.replace(
                        decode((byte) ENCODED_DATA[14], (byte) ENCODED_DATA[14], (byte) ENCODED_DATA[14]).intern(), "");
                SupportContentManager contentManager = SupportContentManager.getInstance(getApplicationContext());
                if (contentManager.faq == null) {
                    contentManager.faq = contentManager.faqLoader.loadFaq();
                }
                SupportFaqArticle article = contentManager.faq.getSupportArticle(articleId);
                // An id the FAQ does not know falls back to the index rather than opening an
                // article fragment.
                if (article != null) {
                    webPageFragment = SupportArticleFragment.forArticle(article);
                    getFragmentHost().beginTransaction().setCustomAnimations(R.anim.bnd_slide_in_right, R.anim.bnd_slide_out_left)
                            .replace(2131361904, webPageFragment).addToBackStack(null).commit();
                } else {
                    showSupportIndex();
                }
            }
        }
        StatusBarHelper.instance.getRootView(this).setFitsSystemWindows(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131623937, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 16908332:
                // A count of one means the article is the only entry. Popping it would undo its
                // replace and leave the container without the index, so the stack is cleared and
                // the index shown instead.
                if (getFragmentHost().getBackStackEntryCount() == 1) {
                    showSupportIndex();
                    return false;
                }
                goBack();
                return false;
            case 2131362412:
                startActivity(new Intent(this, ContactSupportActivity.class));
                return false;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        if (getFragmentHost().getBackStackEntryCount() == 1) {
            showSupportIndex();
        } else {
            goBack();
        }
    }

    @Override
    public final FrameLayout getContainerFrame() {
        // Returns the toolbar frame, not the fragment container; both are looked up in onCreate.
        return toolbarContainer;
    }

    // Clears the article back stack and shows the support index in the fragment container.
    private void showSupportIndex() {
        // A null name with the inclusive flag pops every entry. Popping immediately finishes the
        // pop before the following replace is committed, so the index never sits above old
        // articles.
        getFragmentHost().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // The index is not added to the back stack, so while it is showing the stack count is
        // zero.
        getFragmentHost().beginTransaction().replace(2131361904, new SupportIndexFragment()).commit();
    }

    // Decodes an obfuscated string from ENCODED_DATA.
    private static String decode(byte offset, int length, int start) {
        // Builds length*4+20 bytes. The first byte is start*4+98, and each next byte subtracts the
        // table entry at a running index that begins at 4-offset*4. The hibyte String constructor
        // with 0 turns each byte into one char from 0 to 255.
        int index = 4 - offset * 4;
        int value = start * 4 + 98;
        byte[] data = ENCODED_DATA;
        int pos = 0;
        int size = length * 4 + 20;
        byte[] out = new byte[size];
        while (true) {
            out[pos++] = (byte) value;
            if (pos == size) {
                return new String(out, 0);
            }
            value -= data[index];
            index++;
        }
    }
}
