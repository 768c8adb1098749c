/*
 * Derives three availability flags from the listening-mode rotation of a ButtonModeState and
 * always sets enabled to true. Each of the three listed cases clears one flag, and anything else
 * leaves all three set.
 */
package unnamed;

public class ConnectionFlags extends EnabledFlag {
    
    public final boolean hasPrimary;
    
    public final boolean hasSecondary;
    
    public final boolean hasTertiary;
    
    public ConnectionFlags(ButtonModeState modeState) {
        enabled = true;
        ButtonMode mode = modeState.listeningModeRotation;
        int index;
        // A null mode maps to -1, which falls to the default case.
        if (mode == null) {
            index = -1;
        } else {
            // The case number comes from the switch map entry for the mode's ordinal, not from the
            // ordinal itself.
            index = ModeSwitchMap.$SwitchMap$unnamed$ButtonMode[mode.ordinal()];
        }
        switch(index) {
            case 1:
                hasPrimary = true;
                hasSecondary = false;
                hasTertiary = true;
                break;
            case 2:
                hasPrimary = true;
                hasSecondary = true;
                hasTertiary = false;
                break;
            case 3:
                hasPrimary = false;
                hasSecondary = true;
                hasTertiary = true;
                break;
            default:
                hasPrimary = true;
                hasSecondary = true;
                hasTertiary = true;
        }
    }
}
