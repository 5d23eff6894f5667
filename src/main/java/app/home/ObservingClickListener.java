package app.home;

import android.view.View;
import android.widget.PopupWindow;

import model.FileViewModel;

public final class ObservingClickListener implements android.view.View.OnClickListener {

    public final FragmentHome fragment;
    public final PopupWindow popup;
    public final long fileId;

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
        // The fragment is the lifecycle owner, so the observer ends with it. Every click adds
        // another observer.
        viewModel.files.observe(fragment, adapter);
        popup.dismiss();
    }
}
