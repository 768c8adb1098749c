/*
 * Assigns a numeric event type once, at construction, from a list of changes and an optional
 * wrapper around a platform MotionEvent. When the wrapper yields an event, the type comes from its
 * masked action and its classification. Otherwise it comes from scanning the changes for the first
 * press or release. Only the constructor sets eventType, so later changes to the event or the list
 * do not update it.
 */
package unnamed;

import android.view.MotionEvent;

import java.util.List;

public final class TouchEventClassifier {

    public final List changes;

    public final MediaCodecManager internalEvent;

    public int eventType;

    // Derives the event type from the platform event, or from the changes when there is none
    public TouchEventClassifier(List list, MediaCodecManager mediaCodecManager) {
        int i;
        this.changes = list;
        this.internalEvent = mediaCodecManager;
        MotionEvent event = getMotionEvent();
        boolean isPinch = false;
        if (event != null) {
            int classification = event.getClassification();
        }
        MotionEvent event2 = getMotionEvent();
        if (event2 != null) {
            event2.getButtonState();
        }
        MotionEvent event3 = getMotionEvent();
        if (event3 != null) {
            event3.getMetaState();
        }
        MotionEvent event4 = getMotionEvent();
        if (event4 != null) {
            // Classification values 3 and 5 are the platform's two-finger swipe and pinch
            // constants.
            boolean isTwoFingerSwipe = event4.getClassification() == 3;
            if (event4.getClassification() == 5) {
                isPinch = true;
            }
            // Actions follow MotionEvent: 0 down, 1 up, 2 move, 5 and 6 pointer down and up, 7
            // hover move, 8 scroll, and 9 and 10 hover enter and exit; cancel, outside and any
            // other action give 0. For example, action 0 gives 7 under pinch classification and 1
            // under neither classification.
            switch (event4.getActionMasked()) {
                case 0:
                    i = true != isTwoFingerSwipe ? !isPinch ? 1 : 7 : 10;
                    break;
                case 1:
                    i = true != isTwoFingerSwipe ? !isPinch ? 2 : 9 : 12;
                    break;
                case 2:
                case 7:
                    i = true != isTwoFingerSwipe ? !isPinch ? 3 : 8 : 11;
                    break;
                case 3:
                case 4:
                default:
                    i = 0;
                    break;
                case 5:
                    i = true != isTwoFingerSwipe ? !isPinch ? 1 : 8 : 10;
                    break;
                case 6:
                    i = true != isTwoFingerSwipe ? !isPinch ? 2 : 8 : 12;
                    break;
                case 8:
                    i = 6;
                    break;
                case 9:
                    i = 4;
                    break;
                case 10:
                    i = 5;
                    break;
            }
        } else {
            // Each change is checked for release before press, and the first item that is either
            // decides the type; an empty list, or one with neither, gives 3.
            int size = list.size();
            int i2 = 0;
            while (true) {
                if (i2 >= size) {
                    i = 3;
                    break;
                } else if (Checks.isRelease((TimedItem) list.get(i2))) {
                    i = 2;
                    break;
                } else if (Checks.isPress((TimedItem) list.get(i2))) {
                    i = 1;
                    break;
                } else {
                    i2++;
                }
            }
        }
        this.eventType = i;
    }

    public final MotionEvent getMotionEvent() {
        MediaCodecManager mediaCodecManager = this.internalEvent;
        if (mediaCodecManager != null) {
            // Returns null only when there is no wrapper; otherwise the wrapper's requests must be
            // a MotionEventHolder, or the cast throws.
            return (MotionEvent) ((MotionEventHolder) mediaCodecManager.requests).motionEvent;
        }
        return null;
    }
}
