/*
 * Holds an immutable snapshot of button mode settings: the current left and right modes, the
 * cached left and right modes, and an optional listening-mode rotation. The secondary constructor
 * and copyWith take integer bit flags. In the constructor, a set bit replaces a cached mode with
 * NONE. In copyWith, a set bit keeps the existing value in place of the argument. The cached modes
 * always carry over from the source state. equals and hashCode cover all five fields.
 */
package unnamed;

import java.util.Objects;

public final class ButtonModeState {
    public final ButtonMode leftMode;
    public final ButtonMode rightMode;
    public final ButtonMode cachedLeftMode;
    public final ButtonMode cachedRightMode;
    /**
     * The only field that may be null; hashCode counts a null rotation as 0.
     */
    public final ButtonMode listeningModeRotation;

    public ButtonModeState(
            ButtonMode leftMode,
            ButtonMode rightMode,
            ButtonMode cachedLeftMode,
            ButtonMode cachedRightMode,
            ButtonMode listeningModeRotation
    ) {
        // The four modes must be non-null; rotation is left unchecked.
        Objects.requireNonNull(leftMode);
        Objects.requireNonNull(rightMode);
        Objects.requireNonNull(cachedLeftMode);
        Objects.requireNonNull(cachedRightMode);
        this.leftMode = leftMode;
        this.rightMode = rightMode;
        this.cachedLeftMode = cachedLeftMode;
        this.cachedRightMode = cachedRightMode;
        this.listeningModeRotation = listeningModeRotation;
    }

    /**
     * Bit 4 of defaultFlags sets cachedLeftMode to NONE and bit 8 sets cachedRightMode to NONE;
     * rotation is always null. For example, flags 12 blank both cached modes, and flags 4 blanks
     * only the left one.
     */
    public ButtonModeState(
            ButtonMode leftMode,
            ButtonMode rightMode,
            ButtonMode cachedLeftMode,
            ButtonMode cachedRightMode,
            int defaultFlags
    ) {
        this(
                leftMode,
                rightMode,
                (defaultFlags & 4) != 0 ? ButtonMode.NONE : cachedLeftMode,
                (defaultFlags & 8) != 0 ? ButtonMode.NONE : cachedRightMode,
                null
        );
    }

    /**
     * Bit 1 keeps state.leftMode, bit 2 keeps state.rightMode and bit 0x10 keeps
     * state.listeningModeRotation, ignoring the matching arguments. For example, flags 0x11 take
     * left and rotation from state and right from the argument.
     */
    public static ButtonModeState copyWith(
        ButtonModeState state,
        ButtonMode leftMode,
        ButtonMode rightMode,
        ButtonMode listeningModeRotation,
        int flags
    ) {
        leftMode = (flags & 1) != 0 ? state.leftMode : leftMode;
        rightMode = (flags & 2) != 0 ? state.rightMode : rightMode;
        ButtonMode cachedLeftMode = state.cachedLeftMode;
        ButtonMode cachedRightMode = state.cachedRightMode;
        listeningModeRotation = (flags & 0x10) != 0 ? state.listeningModeRotation : listeningModeRotation;

        // A null argument whose keep-bit is clear fails here with NullPointerException; a null
        // rotation passes.
        Objects.requireNonNull(leftMode);
        Objects.requireNonNull(rightMode);
        Objects.requireNonNull(cachedLeftMode);
        Objects.requireNonNull(cachedRightMode);

        return new ButtonModeState(leftMode, rightMode, cachedLeftMode, cachedRightMode, listeningModeRotation);
    }

    /** copyWith under the name the button screens call it by. */
    public static ButtonModeState copy(ButtonModeState state, ButtonMode leftMode, ButtonMode rightMode, ButtonMode listeningModeRotation, int flags) {
        return copyWith(state, leftMode, rightMode, listeningModeRotation, flags);
    }

    @Override
    public boolean equals(Object arg) {
        if(this == arg) {
            return true;
        }
        if(!(arg instanceof ButtonModeState)) {
            return  false;
        }
        ButtonModeState other = (ButtonModeState) arg;
        // Fields are compared by reference with !=, not with equals.
        if (this.leftMode != other.leftMode) {
            return false;
        }
        if (this.rightMode != other.rightMode) {
            return false;
        }
        if (this.cachedLeftMode != other.cachedLeftMode) {
            return false;
        }
        if (this.cachedRightMode != other.cachedRightMode) {
            return false;
        }
        if (this.listeningModeRotation != other.listeningModeRotation) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in with a multiplier of 31, in the same order equals checks them, so
        // equal states give equal hashes.
        int result = this.leftMode.hashCode() * 31;
        result = (result + this.rightMode.hashCode()) * 31;
        result = (result + this.cachedLeftMode.hashCode()) * 31;
        result = (result + this.cachedRightMode.hashCode()) * 31;
        ButtonMode rotation = this.listeningModeRotation;
        result += rotation == null ? 0 : rotation.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ButtonModeState(leftMode="
            + this.leftMode
            + ", rightMode="
            + this.rightMode
            + ", cachedLeftMode="
            + this.cachedLeftMode
            + ", cachedRightMode="
            + this.cachedRightMode
            + ", listeningModeRotation="
            + this.listeningModeRotation
            + ")";
    }
}
