/*
 * Switches the firmware result screen of a CommandFragment when run: type 0, 1 or 3 hides the
 * progress and shows the success container, type 2 shows the failure container, and any other type
 * finishes the host activity.
 */
package unnamed;

import android.view.View;

    public final class VisibilityRunnable implements Runnable {
        public final int type;
        /**
         * Must be set before run, since every branch dereferences it.
         */
        public CommandFragment fragment;

        public VisibilityRunnable(int i) {
            this.type = i;
        }

        @Override
        public final void run() {
            int i = this.type;
            CommandFragment fragment = this.fragment;
            switch (i) {
                case 0:
                    CommandFragment.hideFwProgress(fragment);
                    fragment.binding.fwSuccessContainer.setVisibility(View.VISIBLE);
                    return;
                case 1:
                    CommandFragment.hideFwProgress(fragment);
                    fragment.binding.fwSuccessContainer.setVisibility(View.VISIBLE);
                    return;
                case 2:
                    CommandFragment.hideFwProgress(fragment);
                    fragment.binding.fwFailContainer.setVisibility(View.VISIBLE);
                    return;
                case 3:
                    CommandFragment.hideFwProgress(fragment);
                    fragment.binding.fwSuccessContainer.setVisibility(View.VISIBLE);
                    return;
                default:
                    // This branch leaves the progress and result views as they are.
                    fragment.requireActivity().finish();
                    return;
            }
        }
    }
