/*
 * Builds a vertical, centred, clickable layout that holds one ImageView and one TextView, and
 * passes the image and the text colour straight to those children.
 */
package common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A clickable button showing an image above its text. */
public class ImageTextButton extends LinearLayout {
    private final ImageView imageView;
    private final TextView textView;

    public ImageTextButton(Context context) {
        this(context, null);
    }

    public ImageTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        // The children are created and added here, image first, so the vertical orientation puts
        // the image on top and both setters below always find a child to call.
        imageView = new ImageView(context);
        textView = new TextView(context);
        addView(imageView);
        addView(textView);
    }

    public void setImageDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }
}
