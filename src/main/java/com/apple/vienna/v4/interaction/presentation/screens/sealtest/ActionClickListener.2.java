// Piece of sealtest/ActionClickListener.java: case 1 of its switch (this.actionType) in onClick, and its import; waits for SealTestActivity.
import android.content.Intent;

            case 1:
                // Continue opens the test itself through the sound-start launcher, so its result
                // comes back to this screen (ViewActionDispatcher kind 11). A start from an
                // education card's link is passed on.
                Intent intent = new Intent(this.owner, SealTestActivity.class);
                intent.putExtra("EXTRA_IS_FROM_CARD_SECONDARY_LINK", this.owner.getIntent().getBooleanExtra("EXTRA_IS_FROM_CARD_SECONDARY_LINK", false));
                this.owner.SealTestSoundStartActivityLauncher.launch(intent);
                return;
