package unnamed;

/** What MediaAssetView shows: the image (or frame animation) view, or the video view. */
public enum MediaType {
    IMAGE,
    VIDEO
}
