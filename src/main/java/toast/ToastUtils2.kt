package toast

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import android.widget.Toast
import app.ui.toast.MessageViewFactory
import app.ui.view.DefaultMessageViewFactory

/**
 * The app's toasts: init once with the Application, then show from any thread. Each toast replaces
 * the one before; its view comes from the MessageViewFactory (a rounded dark label by default).
 */
object ToastUtils2 {
    private lateinit var application: Application
    private var viewFactory: MessageViewFactory = DefaultMessageViewFactory()
    private var toast: Toast? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    fun init(app: Application) {
        application = app
    }

    fun show(text: CharSequence) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text)
        } else {
            mainHandler.post { showNow(text) }
        }
    }

    @Suppress("DEPRECATION")
    private fun showNow(text: CharSequence) {
        toast?.cancel()
        val view = viewFactory.createView(application)
        view.findViewById<TextView>(android.R.id.message)?.text = text
        toast = Toast(application).apply {
            this.view = view
            duration = if (text.length > 20) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
            setGravity(viewFactory.gravity, viewFactory.xOffset, viewFactory.yOffset)
            setMargin(viewFactory.horizontalMargin, viewFactory.verticalMargin)
            show()
        }
    }
}
