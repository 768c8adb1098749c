/*
 * Provides a full-screen overlay that shows a loading indicator, a message and an image, and can
 * switch between loading, error and complete looks. All three constructors call initViews, which
 * inflates the child views, keeps them in fields and applies optional XML attributes for texts,
 * images, image visibility, background and content size. The stored loading and error texts and
 * image ids are shared state: setText and setErrorText update it, and setBeatsLoadingLayoutState
 * copies it into the views. The layout starts GONE, and nothing in this class shows it again;
 * animate runs either a slide or a 500 ms fade-out.
 */
package com.apple.bnd.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apple.bnd.R;

import common.FadeOutListener;
import common.LoadingIndicatorView;
import common.SlideAnimation;

public class BeatsLoadingLayout extends FrameLayout {

	/**
	 * Read only by decodeString, which walks it from an index computed from its arguments.
	 */
	private static final byte[] scrambledBytes = {4, 37, 47, -2, 37, -2, 21, 1, -37, 37, -12, 5, 7, 7, -5, -25, 23, 26, -8, 8, 1};
	private LoadingIndicatorView loadingView;
	private TextView textView;
	private ImageView imageView;
	/**
	 * Kept apart from the TextView so that LOADING can restore the text after ERROR has replaced
	 * it.
	 */
	private String loadingText = "";
	/**
	 * Stays empty unless set by attribute 1 or setErrorText, so ERROR shows blank text by default.
	 */
	private String errorText = "";
	/**
	 * Defaults stay in use until attribute 2 or 3 overrides them; LOADING and ERROR reapply these
	 * ids each time.
	 */
	private int loadingImageResource = R.drawable.ic_beats_logo_white;
	private int errorImageResource = R.drawable.ic_circle_white_x_transparent_large;
	private LinearLayout contentLayout;

	public enum BeatsLoadingLayoutAnimation {
		SLIDE,
		ALPHA
	}

	public enum BeatsLoadingLayoutState {
		LOADING,
		ERROR,
		COMPLETE
	}

	public BeatsLoadingLayout(Context context) {
		super(context);
		initViews(context, null);
	}

	public BeatsLoadingLayout(Context context, AttributeSet set) {
		super(context, set);
		initViews(context, set);
	}

	public BeatsLoadingLayout(Context context, AttributeSet set, int i) {
		super(context, set, i);
		initViews(context, set);
	}

	private void initViews(Context context, AttributeSet attributeSet) {
		setBackgroundResource(2131165256);
		// A clickable overlay consumes the touches itself, so while it is visible they do not
		// reach the views underneath.
		setClickable(true);
		setVisibility(View.GONE);
		setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
		// Because attachToRoot is true, inflate returns this layout, so the lookups below search
		// its new children.
		View view = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(2130903170, this, true);
		this.loadingView = (LoadingIndicatorView) view.findViewById(R.id.loadingView);
		this.textView = (TextView) view.findViewById(R.id.text);
		this.contentLayout = (LinearLayout) view.findViewById(R.id.loadingContainer);
		this.imageView = (ImageView) view.findViewById(R.id.beatsLogoImageView);
		// Without XML attributes, the defaults set in the field initialisers stay in place.
		if (attributeSet == null) return;
		TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.BeatsLoadingLayout, 0, 0);
		if (obtainStyledAttributes == null) return;
		try {

		if (obtainStyledAttributes.hasValue(0)) {
			String string = obtainStyledAttributes.getString(0);
			this.loadingText = string;
			this.textView.setText(string);
		}
		if (obtainStyledAttributes.hasValue(1)) {
			this.errorText = obtainStyledAttributes.getString(1);
		}
		if (obtainStyledAttributes.hasValue(2)) {
			this.loadingImageResource = obtainStyledAttributes.getResourceId(2, 0);
			this.imageView.setImageResource(this.loadingImageResource);
		}
		if (obtainStyledAttributes.hasValue(4)) {
			ImageView imageView = this.imageView;
			if (obtainStyledAttributes.getBoolean(4, false)) {
				imageView.setVisibility(View.VISIBLE);
			} else {
				imageView.setVisibility(View.GONE);
			}
		}
		if (obtainStyledAttributes.hasValue(3)) {
			this.errorImageResource = obtainStyledAttributes.getResourceId(3, 0);
		}
		if (obtainStyledAttributes.hasValue(5)) {
			this.contentLayout.setBackgroundResource(obtainStyledAttributes.getResourceId(5, 0));
		}
		// A missing width falls back to match_parent (-1) and a missing height to wrap_content
		// (-2). For example, giving only a height of match_parent yields (-1, -1). Any other
		// string throws, and the finally block still recycles the array.
		if (obtainStyledAttributes.hasValue(6) || obtainStyledAttributes.hasValue(7)) {
			String width_attr = obtainStyledAttributes.hasValue(6) ? obtainStyledAttributes.getString(6) : null;
			String height_attr = obtainStyledAttributes.hasValue(7) ? obtainStyledAttributes.getString(7) : null;

			int i;
			if (width_attr == null || width_attr.equals("match_parent")) {
				i = -1;
			} else if (width_attr.equals("wrap_content")) {
				i = -2;
			} else {
				throw new IllegalArgumentException("invalid BeatsLoadingLayout_beats_loading_layout_width");
			}

			int i2;
			if (height_attr == null || height_attr.equals("wrap_content")) {
				i2 = -2;
			} else if (height_attr.equals("match_parent")) {
				i2 = -1;
			} else {
				throw new IllegalArgumentException("invalid BeatsLoadingLayout_beats_loading_layout_height");
			}

			this.contentLayout.setLayoutParams(new FrameLayout.LayoutParams(i, i2));
		}
		} finally {
			obtainStyledAttributes.recycle();
		}
	}

	/**
	 * ALPHA fades from opaque to transparent over 500 ms; SLIDE hands this view to SlideAnimation.
	 */
	public final void animate(BeatsLoadingLayoutAnimation beatsLoadingAnimation) {
		switch (beatsLoadingAnimation) {
			case SLIDE:
				startAnimation(new SlideAnimation(this));
				return;
			case ALPHA:
				fadeOut();
				break;
			}
	}

	public void setText(String str) {
		this.loadingText = str;
		this.textView.setText(str);
	}

	/**
	 * Only stores the text; it appears on the next switch to ERROR.
	 */
	public void setErrorText(String str) {
		this.errorText = str;
	}

	/**
	 * A null state is ignored. LOADING never resets the image's visibility, so after COMPLETE has
	 * hidden it, the image stays hidden until setImageViewVisibility is called.
	 */
	public void setBeatsLoadingLayoutState(BeatsLoadingLayoutState beatsLoadingLayoutState) {
		if (beatsLoadingLayoutState == null) return;
		switch (beatsLoadingLayoutState) {
		case LOADING:
			this.textView.setText(this.loadingText);
			this.imageView.setImageResource(this.loadingImageResource);
			this.loadingView.setVisibility(View.VISIBLE);
			return;
		case COMPLETE:
			// INVISIBLE keeps the image's space in the layout, so the text does not shift. The
			// text itself is left unchanged.
			this.imageView.setVisibility(View.INVISIBLE);
			decodeString((byte) (scrambledBytes[7] - 1), (byte) (scrambledBytes[7] - 1), (byte) (scrambledBytes[7] - 1)).intern();
			this.loadingView.setVisibility(View.VISIBLE);
			return;
		case ERROR:
			this.textView.setText(this.errorText);
			this.imageView.setImageResource(this.errorImageResource);
			decodeString((byte) (scrambledBytes[7] - 1), (byte) (scrambledBytes[7] - 1), (byte) (scrambledBytes[7] - 1)).intern();
			this.loadingView.setVisibility(View.INVISIBLE);
			return;
		}
	}

	public void setImageViewVisibility(int i) {
		this.imageView.setVisibility(i);
	}

	public void setImageViewResource(int i) {
		this.imageView.setImageResource(i);
	}

	private void fadeOut() {
		AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
		getResources();
		alpha.setDuration(500L);
		startAnimation(alpha);
		alpha.setAnimationListener(new FadeOutListener(this));
	}

	// Builds a string from scrambledBytes: {@code offset} picks the position in
	// the table, {@code count} sets the length and {@code start} the first
	// character's value.
	private static String decodeString(short start, short offset, short count) {
		int index = (offset * 3) + 4;
		byte[] data = scrambledBytes;
		// Every byte after the first is the previous byte plus the next table byte minus 2, so the
		// table holds steps rather than characters. For count 1 the array has 20 bytes and 19
		// table bytes are read, starting at offset*3+4.
		byte[] bytes = new byte[18 + (count * 2)];
		int last = bytes.length - 1;
		int i = 0;
		int lastDecodedChar = 66 - (start * 3);
		while (true) {
			bytes[i] = (byte) lastDecodedChar;
			if (i++ == last) {
				// The String(byte[], int) constructor with a high byte of 0 turns each byte into
				// the char with its unsigned value.
				return new String(bytes, 0);
			}
			lastDecodedChar = (lastDecodedChar + data[index++]) - 2;
		}
	}
}
