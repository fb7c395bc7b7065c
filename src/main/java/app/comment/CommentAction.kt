package app.comment

/** What the options sheet of a comment asked for. */
enum class CommentAction { REPLY, DELETE, REPORT, COPY }
