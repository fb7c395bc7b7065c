package comment

/** The bottom text input of the chat helper: ReplyInputDialog.show(activity) { text -> }. */
typealias ChatHelperInput = app.comment.ReplyInputDialog
