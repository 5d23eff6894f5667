/*
 * When a file's menu item is tapped, a LiveDataObserverAdapter wrapping a ShareFilesAction for
 * that file id is subscribed to the view model's files LiveData, and then the popup is dismissed.
 * A static weak reference remembers the last adapter across all instances, so each tap replaces
 * the observer from the previous tap instead of adding another one.
 */
package app.home;

import android.view.View;
import android.widget.PopupWindow;

import java.lang.ref.WeakReference;

import model.FileViewModel;

public final class ObservingClickListener implements android.view.View.OnClickListener {

    public final FragmentHome fragment;
    public final PopupWindow popup;
    public final long fileId;

    /**
     * This field is shared by every instance. Because the reference is weak, a stale adapter can
     * be collected, and then get() returns null and nothing is removed.
     */
    private static WeakReference<LiveDataObserverAdapter> lastAdapter;

    public ObservingClickListener(long fileIdReceived, PopupWindow popupWindow, FragmentHome fragmentHome) {
        fragment = fragmentHome;
        popup = popupWindow;
        fileId = fileIdReceived;
    }

    @Override
    public final void onClick(View p1) {
        FragmentHome fragment = this.fragment;
        FileViewModel viewModel = fragment.getViewModel();
        app.home.ShareFilesAction action = new app.home.ShareFilesAction(fragment, fileId);
        LiveDataObserverAdapter adapter = new LiveDataObserverAdapter(action);
        // The fragment is the lifecycle owner, so the observer ends with it. The observer from
        // the previous click is removed before the new one is added.
        LiveDataObserverAdapter previous = lastAdapter != null ? lastAdapter.get() : null;
        if (previous != null) {
            viewModel.files.removeObserver(previous);
        }
        lastAdapter = new WeakReference<>(adapter);
        viewModel.files.observe(fragment, adapter);
        popup.dismiss();
    }
}
