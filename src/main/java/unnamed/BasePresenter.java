package unnamed;

import java.util.ArrayList;

/**
 * Base of the tour presenters (the product, feature and connect-guide tours): attached to its tour
 * screen, it supplies the pages the screen's pager shows.
 */
public abstract class BasePresenter {
    public BaseTourActivity view;

    /** Keeps the screen and lets it show its pages. */
    public void onAttach(BaseTourActivity view) {
        this.view = view;
        view.refreshUi();
    }

    public void onDetach() {
        this.view = null;
    }

    /** The pages shown by default. */
    public abstract ArrayList getDefaultTours();

    /** The pages shown when the screen asks for the alternate tours. */
    public ArrayList getAlternateTours() {
        return getDefaultTours();
    }

    /** Lets the attached screen redraw. */
    public void refresh() {
        if (view != null) {
            view.refreshUi();
        }
    }

    /** Moves the tour on one step; presenters without steps do nothing. */
    public void next() {
    }
}
