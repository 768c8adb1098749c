package o;

import android.content.Context;

import com.apple.bnd.models.SupportBundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

/** The support FAQ, loaded once from the bundle saved in the app's files directory. */
public final class SupportContentManager {
    private static SupportContentManager instance;
    public SupportBundle faq;
    public final FaqLoader faqLoader;

    private SupportContentManager(Context context) {
        this.faqLoader = new FaqLoader(new File(context.getFilesDir(), "support_bundle"));
    }

    public static synchronized SupportContentManager getInstance(Context context) {
        if (instance == null) {
            instance = new SupportContentManager(context);
        }
        return instance;
    }

    public static final class FaqLoader {
        private final File file;

        FaqLoader(File file) {
            this.file = file;
        }

        /** The saved bundle, or null when none is saved or it cannot be read. */
        public SupportBundle loadFaq() {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                return (SupportBundle) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                return null;
            }
        }
    }
}
