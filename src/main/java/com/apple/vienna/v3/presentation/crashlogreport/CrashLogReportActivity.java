/*
 * Hosts the crash-log report screen. On first creation it reads a capture-logs origin and a
 * crash-log state object from the launching intent, copies both into an argument bundle for a new
 * m3.c_2 fragment, and hands that fragment to a transaction on the R.id.container view.
 */
package com.apple.vienna.v3.presentation.crashlogreport;

import android.os.Bundle;

import androidx.fragment.app.e0_2;
import androidx.fragment.app.n_2;

import com.apple.bnd.R;

import t2.g_2;

public final class CrashLogReportActivity extends e.e_2 {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.crash_log_report_activity);

    // A missing origin extra gives 0, and a missing state extra leaves crashLogStateInfo null,
    // which is then put into the bundle as null.
    int captureLogsOrigin =
        getIntent().getIntExtra("KEY_CAPTURE_LOGS_ORIGIN", 0);
    g_2 crashLogStateInfo =
        (g_2)getIntent().getParcelableExtra("KEY_CRASH_LOG_STATE_INFO");
    // The fragment is built only when there is no saved state, so it is not created again on
    // re-creation.
    if (savedInstanceState == null) {
      n_2 fragment = new m3.c_2();
      Bundle args = new Bundle();
      args.putParcelable("KEY_CRASH_LOG_STATE_INFO", crashLogStateInfo);
      args.putInt("KEY_CAPTURE_LOGS_ORIGIN", captureLogsOrigin);
      fragment.D0(args);

      e0_2 fragmentManager = b0();
      androidx.fragment.app.a_2 transaction =
          new androidx.fragment.app.a_2(fragmentManager);
      transaction.e(R.id.container, fragment, null);
      transaction.k();
    }
  }
}
