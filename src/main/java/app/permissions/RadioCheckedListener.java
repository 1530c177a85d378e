/*
 * Reacts to a change of the checked radio button in ChoiceSheetFragment by recording the button's
 * position and refreshing the subtitle. It writes the checked button's child index into the
 * fragment's savedChoice. It then finds the first CaptureMode whose id equals that index and
 * formats that mode's string resource with action labels looked up from the view model's activeId.
 * When no mode matches, only savedChoice changes.
 */
package app.permissions;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.capture.CaptureMode;
import app.databinding.SheetBinding;
import app.gesture.ActionType;
import app.media.MediaSupport;

import java.util.Iterator;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;

public final class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final ChoiceSheetFragment host;
    /**
     * Root view of the sheet, used to look up the checked button by its id.
     */
    public final View rootView;


    public RadioCheckedListener(View rootView, ChoiceSheetFragment host) {
        this.rootView = rootView;
        this.host = host;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        // For example, the third child gives index 2, which is then matched against mode ids. When
        // the group is cleared, checkId is -1, findViewById returns null and indexOfChild gives
        // -1.
        int choiceIndex = radioGroup.indexOfChild((RadioButton) this.rootView.findViewById(checkId));
        ChoiceSheetFragment host = this.host;
        host.savedChoice = choiceIndex;
        EnumEntries entries = CaptureMode.entries;
        Iterator iterator = entries.iterator();
        // first mode whose id matches the checked position
        CaptureMode captureMode = null;
        while (iterator.hasNext()) {
            CaptureMode mode = (CaptureMode) iterator.next();
            if (choiceIndex == mode.id) {
                captureMode = mode;
                break;
            }
        }

        // Binding is already set here, because onViewCreated assigns it before installing this
        // listener.
        if (captureMode != null) {
            SheetBinding binding = host.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            Integer activeId = host.getModel().activeId;
            ActionType firstAction = MediaSupport.findActionType(activeId);
            String firstActionLabel;
            if (firstAction != null) {
                firstActionLabel = firstAction.label;
            } else {
                firstActionLabel = null;
            }

            ActionType secondAction = MediaSupport.findActionType(host.getModel().activeId);
            String secondActionLabel;
            if (secondAction != null) {
                secondActionLabel = secondAction.label;
            } else {
                secondActionLabel = null;
            }

            // Both format arguments come from the same activeId lookup. Each is null when no action
            // matches.
            Object[] formatArgs = new Object[]{firstActionLabel, secondActionLabel};
            String infoText = host.getResources().getString(captureMode.formatRes, formatArgs);
            ((TextView) binding.secondaryView).setText(infoText);
        }
    }
}
