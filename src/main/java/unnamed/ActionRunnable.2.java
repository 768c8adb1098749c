// A piece of ActionRunnable.java: lines moved out of it unchanged (parked); each block goes back where its comment says.
import com.google.android.material.bottomsheet.BottomSheetBehavior;
// back into ActionRunnable after the line "return;" (stood at line 33)
            // Every kind other than 0 and 1 lands here.
            default:
                ((BottomSheetBehavior) extra).K((View) target, arg, false);
                return;
