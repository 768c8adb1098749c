/*
 * Builds the screen for renaming the connected device and keeps its name field within a byte
 * limit. onCreate picks a theme from a preference keyed by the device's product id, inflates the
 * layout and checks every required view. It then wires the listeners and observes four LiveData
 * streams of the lazily resolved RenameViewModel. An anonymous TextWatcher shares previousText,
 * insertedText and selectionStart across its three callbacks so it can undo an insertion that
 * pushes the name past 30 UTF-8 bytes. onCreate must run before onResume, saveName or
 * setInputText, since all three read binding.
 */
package com.apple.vienna.v3.presentation.rename;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.activity.h_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import b4.ViewModelObserver;

import com.apple.vienna.v3.analytics.ViennaAnalytics;
import com.apple.vienna.v3.managers.BeatsDevice;
import com.apple.vienna.v3.managers.ConnectionManager;
import com.apple.vienna.v3.ui.components.BeatsImageView;

import d.b_2;
import d.d_2;

import e2.ActivityRenameBinding;

import f2.AnalyticsEvent;

import h5.RenameEditorActionListener;
import h5.RenameStateObserver;
import h5.SaveNameTask;

import kotlin.jvm.functions.Function0;

import unnamed.BaseActivity;

import pa.Charsets;
import pa.g_2;

import x2.ButtonClickListener;
import unnamed.ClickHandler;
import x2.CloseClickHandler;

import y3.ModelObserver;

import unnamed.AppContainer;

public final class RenameActivity extends BaseActivity {
    /**
     * Marker compared against the stored style preference: a value of 0 means no theme is stored
     * for this product, so onCreate falls back to a default theme.
     */
    public static final int NO_STYLE_OVERRIDE;
    public ActivityRenameBinding binding;
    /**
     * Index where the latest growing edit began, which is start plus the replaced length.
     * onTextChanged sets it and afterTextChanged reads it as the start of the span to cut.
     */
    public int selectionStart;
    /**
     * Resolved on the first getViewModel call under a synchronized lock, so the connected device
     * is read at that point and not when the activity is constructed.
     */
    public final Lazy viewModelLazy;
    /**
     * Snapshot of the field text taken in beforeTextChanged; its length marks where the newly
     * added tail begins.
     */
    public String previousText;
    /**
     * Tail of the text beyond previousText's length, recorded only when the text grew; its length
     * sets how much afterTextChanged removes.
     */
    public String insertedText;
    public final TextWatcher textWatcher;

    //=========================================
    // METHODS
    //=========================================
    //----- LIFECYCLE -----
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BeatsDevice device = ConnectionManager.getInstance(this).getConnectedDevice();
        AppContainer preferencesHelper = AppContainer.getInstance(this);
        // The key is formatted with the device's product id, so each product can carry its own
        // stored theme.
        int style = preferencesHelper.getIntFormatted("style", "BeatsImage%d", device.getProductId());

        // Example: a stored value of 0 matches the marker, so a device reporting features gets
        // BeatsImageWithFeatures and any other device gets GenericBeatsImage.
        if (style == NO_STYLE_OVERRIDE) {
            style = device.hasFeatures() ? com.apple.bnd.R.style.BeatsImageWithFeatures : com.apple.bnd.R.style.GenericBeatsImage;
        }
        // The theme is set before the layout is inflated so that the inflated views pick up the
        // chosen style.
        setTheme(style);

        View root = getLayoutInflater().inflate(com.apple.bnd.R.layout.activity_rename, null, false);
        // id always holds the last id looked up, so when a lookup returns null the exception below
        // names that view's resource.
        int id;
        id = com.apple.bnd.R.id.closeButton;
        ImageButton closeButton = (ImageButton) b_2.h(root, id);
        if (closeButton != null) {
            id = com.apple.bnd.R.id.deviceImageView;
            BeatsImageView deviceImageView = (BeatsImageView) b_2.h(root, id);
            if (deviceImageView != null) {
                id = com.apple.bnd.R.id.generateButton;
                Button generateButton = (Button) b_2.h(root, id);
                if (generateButton != null) {
                    id = com.apple.bnd.R.id.generateContainer;
                    LinearLayout generateContainer = (LinearLayout) b_2.h(root, id);
                    if (generateContainer != null) {
                        id = com.apple.bnd.R.id.guideline2;
                        Guideline guideline2 = (Guideline) b_2.h(root, id);
                        if (guideline2 != null) {
                            id = com.apple.bnd.R.id.renameInputView;
                            EditText renameInputView = (EditText) b_2.h(root, id);
                            if (renameInputView != null) {
                                ConstraintLayout renameRoot = (ConstraintLayout) root;
                                id = com.apple.bnd.R.id.rightGuideline;
                                Guideline rightGuideline = (Guideline) b_2.h(root, id);
                                if (rightGuideline != null) {
                                    id = com.apple.bnd.R.id.saveButton;
                                    Button saveButton = (Button) b_2.h(root, id);
                                    if (saveButton != null) {
                                        id = com.apple.bnd.R.id.topGuideline;
                                        Guideline topGuideline = (Guideline) b_2.h(root, id);
                                        if (topGuideline != null) {
                                            binding = new ActivityRenameBinding(renameRoot, closeButton, deviceImageView, generateButton, generateContainer, renameInputView, renameRoot, saveButton);
                                            setContentView((View) renameRoot);
                                            ((EditText) binding.renameInputView).addTextChangedListener(this.textWatcher);
                                            ((EditText) binding.renameInputView).setOnEditorActionListener(new RenameEditorActionListener(this));
                                            ((Button) binding.saveButton).setOnClickListener(new ClickHandler(this, 16));
                                            ((ImageButton) binding.closeButton).setOnClickListener(new CloseClickHandler(this, 17));
                                            binding.generateButton.setOnClickListener(new ButtonClickListener(this, 19));
                                            // Each observer is registered with this activity as
                                            // its lifecycle owner, so updates follow the screen's
                                            // lifecycle and stop when it is destroyed.
                                            getViewModel().suggestions.observe(this, new ViewModelObserver(this, 5));
                                            getViewModel().renameStatus.observe(this, new RenameStateObserver(this, 1));
                                            getViewModel().generatedName.observe(this, new ModelObserver(this, 8));
                                            getViewModel().success.observe(this, new RenameStateObserver(this, 0));
                                            f.a(getViewModel());
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null; getResourceName turns the stored id into a
        // readable resource name for the message.
        String missingPrefix = "Missing required view";
        throw new NullPointerException(missingPrefix + " with ID: " + root.getResources().getResourceName(id));
    }

    @Override
    public final void finish() {
        super.finish();
        // Runs after super.finish so the closing screen uses the fade_in and slide_to_bottom
        // animations in place of the default transition.
        this.overridePendingTransition(com.apple.bnd.R.anim.fade_in, com.apple.bnd.R.anim.slide_to_bottom);
    }

    @Override
    public final void onResume() {
        // Focus is requested on every resume, not only on creation, so returning to the screen
        // puts the caret back in the name field.
        super.onResume();
        ((EditText) this.binding.renameInputView).requestFocus();
    }

    public final RenameViewModel getViewModel() {
        return (RenameViewModel) this.viewModelLazy.getValue();
    }

    public final void saveName() {
        // The rename analytics event is sent on each call, even when the field has no text; the
        // save task starts only for a non-null name.
        Editable name = ((EditText) this.binding.renameInputView).getText();
        AnalyticsEvent.AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEvent.AnalyticsEventBuilder();
        analyticsEventBuilder.setCategory(ViennaAnalytics.Kind.DEVICE_FEATURE);
        analyticsEventBuilder.setSubcategory(ViennaAnalytics.Subcategory.RENAME);
        analyticsEventBuilder.build().send();
        if (name != null) {
            RenameViewModel viewModel = this.getViewModel();
            // The raw text passes through g_2.r first. The result goes with the view model into a
            // SaveNameTask, launched through d_2.e with the object h_2.d returns for the view
            // model.
            String newName = g_2.r(name.toString());
            d_2.e(h_2.d(viewModel), null, new SaveNameTask(viewModel, newName, null), 3);
        }
    }

    /**
     * Replaces the field text and moves the caret to its end; afterTextChanged calls it to write
     * back the shortened name, which runs the watcher again.
     */
    public final void setInputText(String inputText) {
        ((EditText) this.binding.renameInputView).setText(inputText);
        CharSequence newText = ((EditText) this.binding.renameInputView).getText();
        ((EditText) this.binding.renameInputView).setSelection(newText.length());
    }

    static {
        NO_STYLE_OVERRIDE = 0;
    }

    public RenameActivity() {
        // The factory lambda reads the connected device only when the lazy resolves and hands it
        // to kb.a_2.c; RenameViewModelResolver passes that factory on while locating the view
        // model.
        this.viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new RenameViewModelResolver(this, new Function0() {
            @Override
            public final Object invoke() {
                return kb.a_2.c(ConnectionManager.getInstance(RenameActivity.this).getConnectedDevice());
            }
        }));
        // Both start empty, so on the first edit all typed text counts as inserted: typing "a"
        // into an empty field records insertedText "a".
        this.previousText = "";
        this.insertedText = "";
        this.textWatcher = new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Captured before every change, including changes made by setInputText, so
                // onTextChanged can compare the old and new lengths.
                RenameActivity.this.previousText = String.valueOf(s);
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                // Remember what was appended so it can be removed again if the name gets too long
                if (s != null && s.length() > 0 && RenameActivity.this.previousText.length() < s.length()) {
                    // Example: previousText "Beats" plus "XY" typed at the end gives s "BeatsXY",
                    // start 5 and before 0, so insertedText becomes "XY" and selectionStart
                    // becomes 5. Deletions and same-length edits keep the values from the last
                    // growing edit.
                    RenameActivity.this.insertedText = s.subSequence(RenameActivity.this.previousText.length(), s.length()).toString();
                    RenameActivity.this.selectionStart = start + before;
                }
            }

            @Override
            public final void afterTextChanged(Editable s) {
                String text = s != null ? s.toString() : null;
                if (text != null) {
                    // Names longer than 30 UTF-8 bytes lose the text that was just inserted
                    if (text.getBytes(Charsets.UTF_8).length > 30) {
                        // Example: a 29-character ASCII name with "XY" appended is 31 bytes, so
                        // start is 29, end is 31 and characters 29 to 31 are cut, restoring the
                        // 29-character name. A 3-byte character counts three toward the limit, so
                        // 28 ASCII characters plus one such character also exceed 30.
                        int start = RenameActivity.this.selectionStart;
                        int end = RenameActivity.this.insertedText.length() + start;
                        if (end < start) {
                            throw new IndexOutOfBoundsException("End index (" + end + ") is less than start index (" + start + ").");
                        }
                        CharSequence finalText;
                        // When the recorded insertion is empty nothing is cut, and the unchanged
                        // text is still written back through setInputText.
                        if (end == start) {
                            finalText = text.subSequence(0, text.length());
                        } else {
                            // Capacity is the text length minus the length of the removed span.
                            StringBuilder builder = new StringBuilder(text.length() - (end - start));
                            builder.append(text, 0, start);
                            builder.append(text, end, text.length());
                            finalText = builder;
                        }
                        RenameActivity.this.setInputText(finalText.toString());
                    }
                }
            }
        };
    }

}
