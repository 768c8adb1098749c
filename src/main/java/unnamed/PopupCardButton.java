/*
 * Immutable, serializable value for one popup-card button. The constructor takes only title and
 * actionId and fixes the rest: responseType SELF, one drawable and one style resource, and
 * btnWidth -1. Two instances built by it therefore differ only in those two arguments. equals,
 * hashCode and toString each cover all six fields.
 */
package unnamed;

import com.apple.bnd.R;

import java.io.Serializable;

/**
 * Properties of a button in a popup card.
 */
public final class PopupCardButton implements Serializable {

    public final int title;
    public final StartupPrompt actionId;
    public final ResponseType responseType;
    public final int backgroundId;
    public final int styleId;
    public final int btnWidth;

    public PopupCardButton(int title, StartupPrompt actionId) {
        ResponseType responseType = ResponseType.SELF;
        this.title = title;
        this.actionId = actionId;
        this.responseType = responseType;
        this.backgroundId = R.drawable.rounded_stroke_btn_white_background_feedback;
        this.styleId = R.style.RoundedButtonWithSanFranciscoFontMedium;
        this.btnWidth = -1;
    }

    @Override
    public boolean equals(Object other) {
        // Identity short-circuits to true. Otherwise the other object must be a PopupCardButton
        // with the same ints and the same actionId and responseType references, compared with ==
        // rather than equals.
        if (this != other) {
            if (other instanceof PopupCardButton) {
                PopupCardButton otherButton = (PopupCardButton)other;
                if (this.title != otherButton.title) {
                    return false;
                }

                if (this.actionId != otherButton.actionId) {
                    return false;
                }

                if (this.responseType != otherButton.responseType) {
                    return false;
                }

                if (this.backgroundId != otherButton.backgroundId) {
                    return false;
                }

                if (this.styleId != otherButton.styleId) {
                    return false;
                }

                if (this.btnWidth != otherButton.btnWidth) {
                    return false;
                }

                return true;
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Chains the fields in declaration order with multiplier 31, with the last two steps going
        // through StringUtils.accumulateHash. actionId and responseType must be non-null, because
        // their hashCode is called directly.
        int hash = Integer.hashCode(this.title);
        int partial = hash * 31;
        hash = this.actionId.hashCode();
        int combined = (partial + hash) * 31;
        hash = this.responseType.hashCode();
        partial = StringUtils.accumulateHash(this.backgroundId, (hash + combined) * 31, 31);
        hash = this.styleId;
        hash = StringUtils.accumulateHash(hash, partial, 31);
        return Integer.hashCode(this.btnWidth) + hash;
    }

    @Override
    public String toString() {
        // Lists all six fields in declaration order: ints as raw numbers, and actionId and
        // responseType through their own toString.
        StringBuilder builder = new StringBuilder();
        java.lang.String prefix = "PopupCardButton(title=";
        builder.append(prefix);
        builder.append(this.title);
        builder.append(", actionId=");
        builder.append(this.actionId);
        builder.append(", responseType=");
        builder.append(this.responseType);
        builder.append(", backgroundId=");
        builder.append(this.backgroundId);
        builder.append(", styleId=");
        builder.append(this.styleId);
        builder.append(", btnWidth=");
        builder.append(this.btnWidth);
        builder.append(')');
        return builder.toString();
    }
}
