package unnamed;

/** A screen that redraws its media when the localized assets of a feature were downloaded. */
public interface TourEventListener {
    void onTourEvent(RoutingState state);
}
