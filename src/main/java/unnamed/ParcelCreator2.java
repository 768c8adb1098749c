/*
 * Rebuilds parcelable models from a Parcel, with the constructor's kind choosing which type
 * createFromParcel reads and newArray allocates. Kinds 2, 11, 12, 13, 17 and 19 are handled, and
 * any other kind throws IllegalStateException in both methods. Each case reads fields in a fixed
 * order that must match how that type writes itself, because a Parcel carries no field names.
 */
package unnamed;

import com.apple.vienna.v4.coreutil.model.data.Library;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;


import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

public final class ParcelCreator2 implements Parcelable.Creator {
    /**
     * Type selector fixed at construction; one creator instance serves exactly one of the handled
     * types.
     */
    public final int kind;

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        Intent intent;
        switch (kind) {
            case 2:
                // The saved state's own constructor reads its data first; the checked flag is the
                // byte after it, and any non-zero value means true.
                CheckableSavedState savedState = new CheckableSavedState(parcel);
                savedState.checked = parcel.readByte() != 0;
                return savedState;
            case 11:
                // Throws NullPointerException on a null parcel before anything is read.
                parcel.getClass();
                CardType cardType = CardType.CREATOR.createFromParcel(parcel);
                int cardPosition = parcel.readInt();
                String firstLabel = parcel.readString();
                String secondLabel = parcel.readString();
                EducationCardMedia cardMedia = EducationCardMedia.CREATOR.createFromParcel(parcel);
                String thirdLabel = parcel.readString();
                String fourthLabel = parcel.readString();
                ArrayList cardExtras = null;
                // A nullable list is encoded as a presence int followed by a count. For example, 1
                // then 2 leads to two serializable reads, while 0 leaves cardExtras null.
                if (parcel.readInt() != 0) {
                    int extraCount = parcel.readInt();
                    cardExtras = new ArrayList(extraCount);
                    for (int i = 0; i != extraCount; i++) {
                        cardExtras.add(parcel.readSerializable());
                    }
                }
                // Enum.valueOf throws IllegalArgumentException for an unknown name and
                // NullPointerException for a null string.
                StartupPrompt promptType = StartupPrompt.valueOf(parcel.readString());
                return new CarouselCard(cardType, cardPosition, firstLabel, secondLabel, cardMedia, thirdLabel, fourthLabel, cardExtras, promptType);
            case 12:
                parcel.getClass();
                int firstValue = parcel.readInt();
                int secondValue = parcel.readInt();
                int thirdValue = parcel.readInt();
                return new EducationCardMedia(firstValue, secondValue, thirdValue);
            case 13:
                parcel.getClass();
                return CardType.valueOf(parcel.readString());
            case 17:
                parcel.getClass();
                // The trailing int becomes the flag, and any non-zero value is read as true.
                return new RoutingState(RoutingMode.valueOf(parcel.readString()), parcel.readInt() != 0);
            case 19:
                return new Library(parcel);
            default: throw new IllegalStateException("kind " + kind + " is parked in ParcelCreator2.2.java");
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // The array element types mirror the createFromParcel cases, so callers get correctly
        // typed arrays.
        switch (kind) {
            case 2:
                return new CheckableSavedState[size];
            case 11:
                return new CarouselCard[size];
            case 12:
                return new EducationCardMedia[size];
            case 13:
                return new CardType[size];
            case 17:
                return new RoutingState[size];
            case 19:
                return new Library[size];
            default: throw new IllegalStateException("kind " + kind + " is parked in ParcelCreator2.2.java");
        }
    }

    public ParcelCreator2(int kind) {
        this.kind = kind;
    }
}
