package unnamed;

import kotlin.jvm.internal.Ref;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

/** A clickable address in a text: a tap opens it in the browser. */
public final class LinkSpan extends ClickableSpan {
    public final Ref.ObjectRef link;
    public final Activity activity;

    public LinkSpan(Ref.ObjectRef link, Activity activity) {
        this.link = link;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String address = (String) link.element;
        // The footer writes addresses without a scheme, as in "example.com/privacy".
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address.contains("://") ? address : "https://" + address)));
    }
}
