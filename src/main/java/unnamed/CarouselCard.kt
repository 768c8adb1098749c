package unnamed

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * One education card of the carousel: its type, the product it was built for, its texts, its
 * media, its links, its option buttons (null for a single next/done button) and the button
 * preselected for it. Parcelled in that order; ParcelCreator2 kind 11 reads it back.
 */
data class CarouselCard(
    @JvmField val cardType: CardType,
    @JvmField val productId: Int,
    @JvmField val title: String?,
    @JvmField val subtitle: String?,
    @JvmField val videoConfig: EducationCardMedia,
    @JvmField val primaryLink: String? = null,
    @JvmField val secondaryLink: String? = null,
    @JvmField val buttons: List<PopupCardButton>? = null,
    @JvmField val selectedButton: StartupPrompt = StartupPrompt.NONE,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        cardType.writeToParcel(dest, flags)
        dest.writeInt(productId)
        dest.writeString(title)
        dest.writeString(subtitle)
        videoConfig.writeToParcel(dest, flags)
        dest.writeString(primaryLink)
        dest.writeString(secondaryLink)
        // A flag, then the count and each button; no flag for null buttons.
        if (buttons == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(buttons.size)
            buttons.forEach { dest.writeSerializable(it as Serializable) }
        }
        dest.writeString(selectedButton.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarouselCard> = ParcelCreator2(11) as Parcelable.Creator<CarouselCard>
    }
}
