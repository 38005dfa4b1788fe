/*
 * Pins down how ListenerDispatcher.dispatchEvent maps event codes to callbacks, using dynamic
 * proxies that record each callback's name. A code with no callback for a listener's type is
 * dropped for that listener. An exception from a listener ends delivery without escaping. Nothing
 * is delivered when the third argument is false or the array is null or empty.
 */
package com.ss.android.socialbase.downloader.dispatch;

import static org.junit.Assert.assertEquals;

import android.util.SparseArray;

import com.ss.android.socialbase.downloader.depend.AbsDownloadListener;
import com.ss.android.socialbase.downloader.depend.IDownloadExtraListener;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListenerDispatcherTest {

    /**
     * JUnit makes a new instance per test, so these start fresh each time.
     */
    private final DownloadInfo info = new DownloadInfo();
    private final BaseException e = new BaseException();
    private final List<String> calls = new ArrayList<>();
    private final SparseArray<IDownloadListener> listeners = new SparseArray<>();

    /** Writes down each callback's name, with " e" where it was handed e. */
    private <T extends IDownloadListener> T recorder(Class<T> type) {
        // The proxy implements only the given interface, so it answers exactly that type's
        // callbacks. Returning null is fine because every callback is void.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Every callback takes DownloadInfo, so args is never null here. The identity check on
            // the second argument marks callbacks that were handed e.
            calls.add(method.getName() + (args.length > 1 && args[1] == e ? " e" : ""));
            return null;
        }));
    }

    private void dispatch(int... codes) {
        // The same info and e go with every code, so the recorder can match e by identity.
        for (int what : codes) ListenerDispatcher.dispatchEvent(what, listeners, true, info, e);
    }

    @Test
    public void eachCodeReachesItsCallback() {
        listeners.put(1, recorder(IDownloadListener.class));
        // Fifteen codes give twelve calls: -7, 11 and 3 reach nothing on a plain
        // IDownloadListener, and both -2 and -5 become onPause.
        dispatch(1, 2, 4, -2, -5, -4, 6, -6, 5, 7, -3, -1, -7, 11, 3);
        assertEquals(List.of("onPrepare", "onStart", "onProgress", "onPause", "onPause", "onCanceled", "onFirstStart",
                "onFirstSuccess", "onRetry e", "onRetryDelay e", "onSuccessed", "onFailed e"), calls);

        calls.clear();
        // Code 11 reaches only the extra listener, as onExtraEvent, and -7 reaches only the
        // AbsDownloadListener, as onIntercept. The plain recorder at key 1 adds nothing.
        listeners.put(2, recorder(IDownloadExtraListener.class));
        listeners.put(3, new AbsDownloadListener() {
            @Override
            public void onIntercept(DownloadInfo info) {
                calls.add("onIntercept");
            }
        });
        dispatch(-7, 11);
        assertEquals(List.of("onIntercept", "onExtraEvent"), calls);
    }

    @Test
    public void nothingIsDeliveredWithoutQueueOrListeners() {
        listeners.put(1, recorder(IDownloadListener.class));
        // Three cases, each on its own enough to stop delivery: the third argument false, a null
        // array, and an empty one.
        ListenerDispatcher.dispatchEvent(2, listeners, false, info, e);
        ListenerDispatcher.dispatchEvent(2, null, true, info, e);
        ListenerDispatcher.dispatchEvent(2, new SparseArray<>(), true, info, e);
        assertEquals(List.of(), calls);
    }

    @Test
    public void aThrowingListenerEndsDeliveryQuietly() {
        // The listener at key 1 comes before key 2 in SparseArray's ascending key order. Once it
        // throws, the recorder at 2 is never called. The exception must not escape dispatch, or
        // the test would fail.
        listeners.put(1, new AbsDownloadListener() {
            @Override
            public void onStart(DownloadInfo info) {
                throw new IllegalStateException();
            }
        });
        listeners.put(2, recorder(IDownloadListener.class));
        dispatch(2);
        assertEquals(List.of(), calls);
    }
}
