/*
 * Builds the support index in code: a vertical list inside a scroll view, with one tappable title
 * row for each article the FAQ bundle returns. The bundle comes from the shared
 * SupportContentManager. It is read from disk on first need and cached in the manager's faq field,
 * so later screens reuse it. Tapping a row swaps that article's SupportArticleFragment into this
 * fragment's container and pushes the change on the back stack.
 */
package o;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.apple.bnd.models.SupportBundle;

import support.SearchResult;

/**
 * The support index: the title of every FAQ article; tapping one opens it over the index.
 */
public class SupportIndexFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(inflater.getContext());
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(list);
        // The manager is a process-wide singleton, so a loaded bundle is kept across screens; a
        // null faq (never loaded, or the last read failed) makes each new view read the file
        // again.
        SupportContentManager contentManager = SupportContentManager.getInstance(requireContext());
        if (contentManager.faq == null) {
            contentManager.faq = contentManager.faqLoader.loadFaq();
        }
        final SupportBundle faq = contentManager.faq;
        // When no bundle can be read the list gets no rows and the screen is an empty scroll view.
        if (faq != null) {
            // An empty term array is passed; the rows are whatever SupportBundle.search returns
            // for no terms.
            for (final SearchResult article : faq.search(new String[0])) {
                TextView row = new TextView(inflater.getContext());
                row.setText(article.title);
                row.setPadding(32, 24, 32, 24);
                // getId() is this fragment's container id, so replace puts the article where the
                // index was, and addToBackStack(null) lets Back bring the index back.
                row.setOnClickListener(v -> getParentFragmentManager().beginTransaction()
                        .replace(getId(), SupportArticleFragment.forArticle(faq.getSupportArticle(article.demandwareId)))
                        .addToBackStack(null).commit());
                list.addView(row);
            }
        }
        return scrollView;
    }
}
