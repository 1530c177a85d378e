package app.actions

import java.io.File

/** What the storage tab's multi-select bar asks for, on the files selected (ResultsViewModel.dispatch). */
sealed class FileAction(@JvmField val list: ArrayList<File>)

/** Copy the files into the gallery (SaveFilesRunner). */
class SaveFilesAction(list: ArrayList<File>) : FileAction(list)

/** Delete the files after a confirmation (DeleteFilesRunner). */
class DeleteFilesAction(list: ArrayList<File>) : FileAction(list)

/** Share the files with another app. */
class ShareFilesAction(list: ArrayList<File>) : FileAction(list)

/** At least one row is selected: the action bar shows. */
object SelectingState

/** No row is selected any more: the action bar hides. */
object SelectionCleared
