package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import android.util.ArrayMap;

/**
 * R8 merged several holders into this class, told apart by kind. Only kind 11 is written so far:
 * AppState's widget image cache, six maps of bitmaps keyed by device (WidgetRenderer: first and
 * second the left and right buds, third and fourth the same for single-line widgets, fifth and
 * sixth the whole device, multiline and single-line), and the
 * serial number of the device the widgets last drew. Kinds 9 and 16 are the view bindings of
 * SharingModalDialog's layouts. The other kinds' members come with their callers
 * (EndCallFragment, CommandFragment, TaskRunnable, ArgumentChecks).
 */
public final class EndCallBinding {
    public final int kind;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;
    public String serialNumber;
    /** Kind 4: EndCallFragment's view binding (the root layout and its two option rows with their marks). */
    public Object rootLayout;
    public Object icon1;
    public Object icon2;
    public Object option1;
    public Object option2;
    // Kinds 9 and 16: the view bindings of the sharing modals (SharingModalDialog's two layouts).
    public Object root;
    public Object cancelButton;
    public Object confirmButton;
    public Object container;
    public Object descriptionView;
    public Object titleView;
    // Kind 10: VolumeConfigHeadFragment's view binding (root, the volume up and down rows with their
    // marks, and the footer switcher).
    public Object footerSwitcher;
    public Object downButton;
    public Object downButtonIcon;
    public Object upButton;
    public Object upButtonIcon;

    // Kind 5: the command console's file picker (CommandFragment.showStoragePicker).
    public Object context;
    public Object dialog;
    public Object listView;
    public String path;
    public Object listener;
    public Object currentDirectory;

    public EndCallBinding(int kind) {
        this.kind = kind;
    }

    public final void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /** Drops the key's bitmaps from all six maps, so the next draw loads them again. */
    public final void clearEntry(String key) {
        for (Object map : new Object[]{this.first, this.second, this.third, this.fourth, this.fifth, this.sixth}) {
            if (map != null) {
                ((ArrayMap) map).remove(key);
            }
        }
    }

    /** The file picker starts in directory. */
    public final void setDirectory(File directory) {
        openDirectory(directory);
    }

    /**
     * Lists directory in the picker: ".." while it is below the start path, the entry that picks
     * the directory itself, then its files and folders by name.
     */
    public final void openDirectory(File directory) {
        this.currentDirectory = directory;
        List<String> entries = new ArrayList<>();
        if (!directory.getAbsolutePath().equals(this.path)) {
            entries.add("..");
        }
        entries.add("(Select Current Folder)");
        String[] names = directory.list();
        if (names != null) {
            Arrays.sort(names);
            entries.addAll(Arrays.asList(names));
        }
        ((ListView) this.listView).setAdapter(new ArrayAdapter<>((Context) this.context, android.R.layout.simple_list_item_1, entries));
    }
}
