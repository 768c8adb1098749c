// A piece of SheetStateListener.java: lines moved out of it (parked), unchanged but for the constructors handing the listener on as their runnable's target; each block goes back where its comment says.
import android.view.View;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;
import java.lang.invoke.VarHandle;
import java.lang.ref.Reference;
// back into SheetStateListener after the line "    public Object callback;" (stood at line 24)

    /**
     * Coalesces changes: only the newest state is kept, and one callback is posted while pending
     * is true. Nothing happens while the sheet's view reference is unset or cleared.
     */
    public void onStateChanged(int newState) {
        switch (this.mode) {
            case 0: {
                BottomSheetBehavior behavior = (BottomSheetBehavior) this.behavior;
                Reference contentsRef = behavior.c0;
                if (contentsRef != null && contentsRef.get() != null) {
                    this.lastState = newState;
                    if (!this.pending) {
                        ((View) behavior.c0.get()).postOnAnimation((SheetAnimator) this.callback);
                        this.pending = true;
                    }
                }
                break;
            }
            default: {
                SideSheetBehavior behavior = (SideSheetBehavior) this.behavior;
                Reference contentsRef = behavior.v;
                if (contentsRef != null && contentsRef.get() != null) {
                    this.lastState = newState;
                    if (!this.pending) {
                        ((View) behavior.v.get()).postOnAnimation((DispatchTask) this.callback);
                        this.pending = true;
                    }
                }
                break;
            }
        }
    }
// back into SheetStateListener after the line "        this.mode = type;" and its closing brace (stood at line 64)

    public SheetStateListener(BottomSheetBehavior<?> behavior) {
        this.mode = 0;
        this.behavior = behavior;
        SheetAnimator sheetAnimator = new SheetAnimator(6);
        sheetAnimator.target = this;
        VarHandle.storeStoreFence();
        this.callback = sheetAnimator;
    }

    public SheetStateListener(SideSheetBehavior<?> sideSheetBehavior) {
        this.mode = 3;
        this.behavior = sideSheetBehavior;
        DispatchTask dispatchTask = new DispatchTask(24);
        dispatchTask.target = this;
        VarHandle.storeStoreFence();
        this.callback = dispatchTask;
    }
