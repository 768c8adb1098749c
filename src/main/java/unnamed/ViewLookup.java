/*
 * Returns, when invoked, one view of the Find My screen, looked up by id in activity at that
 * moment, with kind choosing which of twenty ids. Each instance serves one view; activity must be
 * set, with its layout already in place, before invoke, since findViewById searches the activity's
 * current content.
 */
package unnamed;

import com.apple.bnd.R;
import com.apple.vienna.v4.interaction.presentation.screens.findmy.FindMyBeatsActivity;

import kotlin.jvm.functions.Function0;

/**
 * The lazy view look-ups of the Find My map screen: kind picks which view of find_my_beats is
 * found, on first use, in activity.
 */
public final class ViewLookup implements Function0 {
    /**
     * Fixed per instance; 0 to 18 each name one view, and every other value falls to the default.
     */
    public final int kind;
    /**
     * Set after construction and read on each invoke, so it must not be null by then.
     */
    public FindMyBeatsActivity activity;

    public ViewLookup(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return activity.findViewById(R.id.textLastConnected);
            case 1: return activity.findViewById(R.id.containerButtonClose);
            case 2: return activity.findViewById(R.id.appBarLayout);
            case 3: return activity.findViewById(R.id.toolbar);
            case 4: return activity.findViewById(R.id.mapOverlay);
            case 5: return activity.findViewById(R.id.textCannotLoadMap);
            case 6: return activity.findViewById(R.id.textMapLoading);
            case 7: return activity.findViewById(R.id.mapLayout);
            case 8: return activity.findViewById(R.id.mapKitView);
            case 9: return activity.findViewById(R.id.contentLayout);
            case 10: return activity.findViewById(R.id.findMyBeatsRecyclerView);
            case 11: return activity.findViewById(R.id.loadingContainer);
            case 12: return activity.findViewById(R.id.cardFindMy);
            case 13: return activity.findViewById(R.id.locatingOverlay);
            case 14: return activity.findViewById(R.id.emptyView);
            case 15: return activity.findViewById(R.id.imageOnlineCard);
            case 16: return activity.findViewById(R.id.imageGoToMaps);
            case 17: return activity.findViewById(R.id.textTitle);
            case 18: return activity.findViewById(R.id.textDistance);
            // Kind 19 and any value outside 0 to 18, negatives included, get the timestamp text.
            default: return activity.findViewById(R.id.textTimeStamp);
        }
    }
}
