package dialog

/** The two-button dialog (title, text, left and right button) under the name some pages use. */
typealias CommonDialog = app.dialog.TwoButtonDialog
