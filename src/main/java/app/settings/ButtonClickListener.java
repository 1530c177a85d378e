/*
 * Click handler for the results sheet's action buttons, choosing by mode which action to dispatch
 * on the sheet's ResultsViewModel. Each mode gathers the files of every selected entry from the
 * shared ResultsViewModel.itemsRef list. It then dispatches a save action (mode 0), a delete
 * action (mode 1) or a share action (any other mode) carrying those files. Save and share also
 * call dismissSelection afterwards, but delete does not.
 */
package app.settings;

import android.view.View;

import app.actions.DeleteFilesAction;
import app.actions.ResultsViewModel;
import app.actions.SaveFilesAction;
import app.actions.ShareFilesAction;
import app.media2.MediaFileTypeData;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;

public final class ButtonClickListener implements View.OnClickListener {
    public final ResultsSheetFragment sheet;
    /**
     * Selects the action: 0 saves, 1 deletes, and any other value shares.
     */
    public final int mode;

    public ButtonClickListener(ResultsSheetFragment sheet, int mode) {
        this.mode = mode;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ResultsSheetFragment resultsSheetFragment = this.sheet;
                ResultsViewModel viewModel = resultsSheetFragment.getViewModel();
                ArrayList files = new ArrayList();
                Reference reference = ResultsViewModel.itemsRef;
                // itemsRef is a Reference, so it may be unset or its list may be gone. In that
                // case the file list stays empty, and the action is still dispatched, with no
                // files.
                List<MediaFileTypeData> list = reference != null ? (List) reference.get() : null;
                if (list != null) {
                    for (MediaFileTypeData mediaFileTypeData : list) {
                        // Only entries flagged as selected contribute, in list order. For example,
                        // items A (selected), B, C (selected) give [A.file, C.file].
                        if (mediaFileTypeData.selected) {
                            files.add(mediaFileTypeData.file);
                        }
                    }
                }
                viewModel.dispatch(new SaveFilesAction(files));
                resultsSheetFragment.dismissSelection();
                break;
            case 1:
                ResultsSheetFragment resultsSheetFragment2 = this.sheet;
                ResultsViewModel viewModel2 = resultsSheetFragment2.getViewModel();
                ArrayList files2 = new ArrayList();
                Reference reference2 = ResultsViewModel.itemsRef;
                List<MediaFileTypeData> list2 = reference2 != null ? (List) reference2.get() : null;
                if (list2 != null) {
                    for (MediaFileTypeData mediaFileTypeData2 : list2) {
                        if (mediaFileTypeData2.selected) {
                            files2.add(mediaFileTypeData2.file);
                        }
                    }
                }
                // Unlike the other two modes, this one does not call dismissSelection.
                viewModel2.dispatch(new DeleteFilesAction(files2));
                break;
            default:
                ResultsSheetFragment resultsSheetFragment3 = this.sheet;
                ResultsViewModel viewModel3 = resultsSheetFragment3.getViewModel();
                ArrayList files3 = new ArrayList();
                Reference reference3 = ResultsViewModel.itemsRef;
                List<MediaFileTypeData> list3 = reference3 != null ? (List) reference3.get() : null;
                if (list3 != null) {
                    for (MediaFileTypeData mediaFileTypeData3 : list3) {
                        if (mediaFileTypeData3.selected) {
                            files3.add(mediaFileTypeData3.file);
                        }
                    }
                }
                viewModel3.dispatch(new ShareFilesAction(files3));
                resultsSheetFragment3.dismissSelection();
                break;
        }
    }
}
