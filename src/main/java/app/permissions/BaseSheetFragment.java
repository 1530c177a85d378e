package app.permissions;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Common base for the app's bottom sheets.
 */
public class BaseSheetFragment extends BottomSheetDialogFragment {
}
