package com.garritor.px.home;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garritor.px.AppDriver;
import com.garritor.px.ui.main.MainActivity;

import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The steps the home tests share: the app started as a returning user, on the home tab. */
final class HomeSteps {
    private HomeSteps() {}

    /** Starts the app as a returning user with the microphone and camera allowed; waits for the home tab. */
    static AppDriver home() {
        AppDriver.backend();
        try {
            AppDriver.returningUser();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        AppDriver app = new AppDriver();
        app.launchApp();
        assertNotNull("main screen", app.waitFor(MainActivity.class, 30000));
        return app;
    }

    /** The shown fragment of the given class in the current screen, searched through child fragments. */
    static <T extends Fragment> T fragment(AppDriver app, Class<T> type) {
        Activity a = app.current();
        return a instanceof FragmentActivity ? find(((FragmentActivity) a).getSupportFragmentManager(), type) : null;
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
            if (f.isAdded()) {
                T inner = find(f.getChildFragmentManager(), type);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    /** Scrolls the list to the position and taps its row, as a user would. */
    static void tapRow(AppDriver app, RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        layOut(rv);
        app.settle();
        layOut(rv);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        holder.itemView.performClick();
        app.settle();
    }

    /** Lays the list out at a phone screen's size, as the window would. */
    static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    static int count(RecyclerView rv) {
        return rv == null || rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    static RecyclerView list(Fragment f, int id) {
        View root = f == null ? null : f.getView();
        return root == null ? null : root.findViewById(id);
    }
}
