package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** androidx RecyclerView.ViewHolder under the name the app's row holders extend. */
public class ViewHolder2 extends RecyclerView.ViewHolder {
    public ViewHolder2(View itemView) {
        super(itemView);
    }
}
