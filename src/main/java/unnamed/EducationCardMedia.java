package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable value holding three resource ids for an education card: a fallback image, a poster
 * image and a video. Equality compares all three ids. writeToParcel writes them as ints for the
 * kind-12 ParcelCreator2 held in CREATOR.
 */
public final class EducationCardMedia implements Parcelable {

    public static final Parcelable.Creator<EducationCardMedia> CREATOR = new ParcelCreator2(12);

    public int fallbackImageResId;

    public int posterImageResId;

    public int videoResId;

    public EducationCardMedia(
            int fallbackImageResId,
            int posterImageResId,
            int videoResId
    ) {
        this.fallbackImageResId = fallbackImageResId;
        this.posterImageResId = posterImageResId;
        this.videoResId = videoResId;
    }

    @Override
    public final int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EducationCardMedia)) {
            return false;
        }
        EducationCardMedia educationCardMedia = (EducationCardMedia) other;
        if (fallbackImageResId != educationCardMedia.fallbackImageResId) {
            return false;
        }
        if (posterImageResId != educationCardMedia.posterImageResId) {
            return false;
        }
        if (videoResId != educationCardMedia.videoResId) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fallback id times 31 and the poster id through StringUtils.hashStep, then adds
        // Integer.hashCode(videoResId), which is the id itself.
        return Integer.hashCode(videoResId) + StringUtils.hashStep(posterImageResId, Integer.hashCode(fallbackImageResId) * 31, 31);
    }

    @Override
    public final String toString() {
        int i = fallbackImageResId;
        int i2 = posterImageResId;
        int i3 = videoResId;
        return StringUtils.append(StringUtils.join(i, i2, "EducationCardMedia(fallbackImageResId=", ", posterImageResId=", ", videoResId="), i3, ")");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // A null parcel throws NullPointerException before anything is written.
        parcel.getClass();
        // The order fallback, poster, video is the parcel format. The reader must take the ints
        // back in this order, and any new field must be added on both sides.
        parcel.writeInt(fallbackImageResId);
        parcel.writeInt(posterImageResId);
        parcel.writeInt(videoResId);
    }
}
