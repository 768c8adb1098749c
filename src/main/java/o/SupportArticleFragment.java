/*
 * Builds article fragments whose only state is their argument bundle, then renders them in a
 * WebView made in code. The category factory reuses the plain one and adds a name, and creating
 * the view reads both back, setting the host activity's title only when a category was given.
 */
package o;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.apple.bnd.models.SupportFaqArticle;

/** Shows one support article's HTML, titled with its category when it was opened from one. */
public class SupportArticleFragment extends Fragment {
    private static final String ARG_CATEGORY_NAME = "category_name";
    private static final String ARG_ARTICLE = "article";

    /** The screen that hosts the articles. */
    public interface Callbacks {
    }

    public static SupportArticleFragment forCategoryArticle(String categoryName, SupportFaqArticle article) {
        SupportArticleFragment fragment = forArticle(article);
        // getArguments is not null here because forArticle has just set the bundle.
        fragment.getArguments().putString(ARG_CATEGORY_NAME, categoryName);
        return fragment;
    }

    public static SupportArticleFragment forArticle(SupportFaqArticle article) {
        SupportArticleFragment fragment = new SupportArticleFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_ARTICLE, article);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        SupportFaqArticle article = (SupportFaqArticle) getArguments().getSerializable(ARG_ARTICLE);
        String categoryName = getArguments().getString(ARG_CATEGORY_NAME);
        if (categoryName != null) {
            // Without a category, the activity keeps whatever title it had.
            requireActivity().setTitle(categoryName);
        }
        // The HTML string is loaded inline, with no base URL.
        webView.loadData(article.getHtmlText(), "text/html", "UTF-8");
        return webView;
    }
}
