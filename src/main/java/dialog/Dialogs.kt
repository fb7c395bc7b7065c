package dialog

/** The confirm/cancel dialog with the teacher's avatar under the name some pages use. */
typealias ConfirmDialog = app.dialog.TeacherAvatarDialog

/**
 * The options menu of the AI practice page (change level, history, language), an AiOptionWindow;
 * onPickLevel opens the level picker, onLanguageChanged runs after a language switch.
 */
typealias LevelPickerPopup = android.widget.PopupWindow

fun LevelPickerPopup(
    context: android.content.Context,
    onPickLevel: () -> Unit = {},
    onLanguageChanged: () -> Unit = {},
): LevelPickerPopup = app.dialog.AiOptionWindow(context, onPickLevel, onLanguageChanged)

/** The detail dialog of a collected word (meanings, examples, audio). */
typealias WordDetailDialog = app.dialog.CollectWordDialog
