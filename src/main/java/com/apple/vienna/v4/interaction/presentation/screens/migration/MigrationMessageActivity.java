/*
 * Shows a migration notice. It loads a background drawable, joins two string resources with a
 * double line break and renders the result through AppFlags.fromHtml. It then attaches to the
 * button a click dispatcher built with 28 and pointed at this activity.
 */
package com.apple.vienna.v4.interaction.presentation.screens.migration;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.apple.bnd.R;

import unnamed.AppFlags;
import unnamed.ContextHost;
import unnamed.ImageLoaderUtils;
import unnamed.ViewClickDispatcher;

public class MigrationMessageActivity extends ContextHost {

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_migration_message);

        ImageView backgroundView = findViewById(R.id.background_image_view);
        ImageLoaderUtils.loadResourceId(this, R.drawable.bg_migration, backgroundView);

        // The "<br><br>" separator is markup, so it only forms a break because the text goes
        // through fromHtml below. A plain setText would show the tags.
        String pageText = getString(R.string.migration_message_body_1) + "<br><br>" + getString(R.string.migration_message_body_2);

        TextView pageTextView = findViewById(R.id.tv_page_text);
        pageTextView.setText(AppFlags.fromHtml(pageText));

        Button letsGoButton = findViewById(R.id.btn_lets_go);
        ViewClickDispatcher clickDispatcher = new ViewClickDispatcher(28);
        // The target is assigned before the listener is registered, so the dispatcher already has
        // this activity on the first click.
        clickDispatcher.target = this;
        letsGoButton.setOnClickListener(clickDispatcher);
    }
}
