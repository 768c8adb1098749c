/*
 * Layout change listener that runs one update on its target after any layout change. It ignores
 * all coordinate arguments, so every relayout triggers it, even one where the bounds did not
 * change.
 */
package unnamed;

import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.view.View;

import com.apple.vienna.v4.interaction.presentation.components.MediaAssetView;
import com.apple.vienna.v4.interaction.presentation.screens.rename.RenameActivity;

import java.lang.invoke.VarHandle;

public final class LayoutChangeListener2 implements View.OnLayoutChangeListener {
    /**
     * Kind 2 treats target as a MediaAssetView and calls refreshLayout. Any other kind treats it
     * as a RenameActivity and calls scheduleLayoutUpdate. target must hold the matching type
     * before the first callback, or the cast fails.
     */
    public final int kind;
    public Object target;

    public LayoutChangeListener2(int i) {
        this.kind = i;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 2: {
                MediaAssetView assetView = (MediaAssetView) target;
                int stability = MediaAssetView.stability;
                assetView.refreshLayout();
                return;
            }
            default: {
                RenameActivity activity = (RenameActivity) target;
                int stability = RenameActivity.stability;
                activity.scheduleLayoutUpdate();
                return;
            }
        }
    }
}
