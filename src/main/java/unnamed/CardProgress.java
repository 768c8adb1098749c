package unnamed;

/** How far a carousel page sits from the settled page (in pages) and the alpha it fades to. */
public final class CardProgress {
    public float offset;
    public float alpha;
}
