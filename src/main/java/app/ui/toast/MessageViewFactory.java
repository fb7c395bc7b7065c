package app.ui.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

/**
 * Makes the view of a toast message and says where the toast goes. The view holds a TextView with
 * the id android.R.id.message, which receives the text.
 */
public interface MessageViewFactory {
    View createView(Context context);

    default int getGravity() {
        return Gravity.CENTER;
    }

    default int getXOffset() {
        return 0;
    }

    default int getYOffset() {
        return 0;
    }

    default float getHorizontalMargin() {
        return 0;
    }

    default float getVerticalMargin() {
        return 0;
    }
}
