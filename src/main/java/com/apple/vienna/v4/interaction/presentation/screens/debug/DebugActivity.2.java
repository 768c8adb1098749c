// A piece of DebugActivity.java: lines moved out of it unchanged (parked); each block goes back where its comment says.
// back into DebugActivity after the line "import com.apple.bnd.R;" (stood at line 14)
import unnamed.ColorSelectionFragment;
// back into DebugActivity after the line "setActionTitle("Color selection");" (stood at line 65)
                setFragment(new ColorSelectionFragment());
