/*
 * Mutable holder of four ints, two views, five flags, a Bundle and four other references, with no
 * behaviour of its own.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

public final class df {
    public int a;
    public int b;
    public int c;
    public int d;
    public cf e;
    public View f;
    public View g;
    public cv2 h;
    public tl2 i;
    public iq0 j;
    public boolean k;
    public boolean l;
    public boolean m;
    public boolean n;
    public boolean o;
    public Bundle p;
}
