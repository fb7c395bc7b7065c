package app.network;

import com.garritor.px.data.BaseBean;

import io.reactivex.observers.ResourceObserver;

/**
 * The two answers every {@link ResponseObserver} must give. They are declared in Java so that
 * subclasses may take the failure code and message as nullable or as non-null, as the app's
 * observers do both.
 */
public abstract class ResponseCallbacks<T> extends ResourceObserver<Object> {

    public abstract void onSuccess(BaseBean<T> body);

    public abstract void onFailure(String code, String message);
}
