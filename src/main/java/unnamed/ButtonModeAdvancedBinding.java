package unnamed;

import android.view.View;

/**
 * The views of one inflated screen or card, found once after inflation; kind says which layout
 * (0 the Bluetooth nearby permission screen, 1 and 4 the button mode and microphone cards).
 */
public final class ButtonModeAdvancedBinding {
    public final int kind;
    public View root;
    public View rootLayout;
    public View backgroundImage;
    public View allowAccessButton;
    public View cancelButton;
    public View nextButton;
    public View buttonLayout;
    public View nearbyText;
    public View locationAccessText;
    public View subhead;
    public View automaticallyButton;
    public View automaticallyIcon;
    public View leftButton;
    public View leftIcon;
    public View rightButton;
    public View rightIcon;
    public View firstImage;
    public View secondImage;
    public View thirdImage;
    public View leftBudControl;
    public View leftBudControlIcon;
    public View leftBudControlValue;
    public View rightBudControl;
    public View rightBudControlIcon;
    public View rightBudControlValue;

    public ButtonModeAdvancedBinding(int kind) {
        this.kind = kind;
    }
}
