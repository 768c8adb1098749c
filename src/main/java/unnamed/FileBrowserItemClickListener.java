/*
 * Handles a tap in a folder-picker list held by dialogHolder, where the tapped string picks the
 * parent, the current folder or a child path. Picking the current folder reports it to the
 * listener and closes the dialog. A directory is opened in place and the dialog stays up. Anything
 * else is reported as the chosen file before the dialog closes.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.File;

public final class FileBrowserItemClickListener implements AdapterView.OnItemClickListener {

    public EndCallBinding dialogHolder;

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        File path;
        EndCallBinding binding = this.dialogHolder;
        Dialog dialog = (Dialog) binding.dialog;
        String selectedItem = (String) ((ListView) binding.listView).getItemAtPosition(position);
        if (selectedItem.equals("..")) {
            // At a filesystem root the parent is null, so ".." then acts like selecting the
            // current folder.
            path = ((File) binding.currentDirectory).getParentFile();
        } else if (selectedItem.equals("(Select Current Folder)")) {
            path = null;
        } else {
            path = new File((File) binding.currentDirectory, selectedItem);
        }
        if (path == null) {
            ScreenHolder listener = (ScreenHolder) binding.listener;
            if (listener != null) {
                listener.showFile((File) binding.currentDirectory);
            }
            dialog.dismiss();
            return;
        }
        if (path.isDirectory()) {
            binding.openDirectory(path);
        } else {
            ScreenHolder listener2 = (ScreenHolder) binding.listener;
            if (listener2 != null) {
                listener2.showFile(path);
            }
            dialog.dismiss();
        }
    }
}
