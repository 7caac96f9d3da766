/*
 * Broadcasts a message and its data to the registered subscribers, holding each one only through a
 * WeakReference, so a caller must keep its own strong reference or the subscriber may be collected
 * and silently dropped. updateAll, addObserver and removeObserver each lock the subscriber list
 * and prune cleared references as they walk it. dispatch wraps the callback in a Runnable and
 * hands it either to UiThreadUtil or to WelsavelSdk.execute, a choice fixed in the constructor.
 */
package com.welsavel.sdk.utility;

import com.welsavel.sdk.WelsavelSdk;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GpEventBus<E> {

    /**
     * Wraps the single value in a one-element array, so null data arrives as [null] rather than as
     * a null array.
     */
    public void updateAll(E message, Object data) {
        updateAll(message, new Object[] {data});
    }

    public void updateAll(E message, Object[] data) {

        synchronized(subscribers) {
            Iterator<WeakReference<Subscriber<E>>> iter = subscribers.iterator();
            while( iter.hasNext() ) {

                Subscriber<E> o = iter.next().get();
                // A cleared reference means the subscriber was garbage-collected. It is removed
                // through the iterator, which avoids a ConcurrentModificationException.
                if ( o == null ) {
                    iter.remove();
                    continue;
                }

                dispatch(o,message,data);

            }
        }

    }

    public GpEventBus(boolean deliverOnUiThread){
        this.deliverOnUiThread = deliverOnUiThread;
    }

    private void dispatch(final Subscriber<E> observer, final E message, final Object[] data) {

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                observer.onEvent(message, data);
            }
        };

        // UI delivery is requested with a 10 ms delay through UiThreadUtil.postDelayed.
        if (deliverOnUiThread) {
            UiThreadUtil.postDelayed(runnable, 10);
        } else {
            WelsavelSdk.execute(runnable);
        }
    }

    public void addObserver(Subscriber<E> o) {

        if(o==null)return;

        synchronized(subscribers) {
            Iterator<WeakReference<Subscriber<E>>> iter = subscribers.iterator();
            while( iter.hasNext() ) {
                Subscriber<E> l = iter.next().get();
                if ( l == null ) {
                    iter.remove();
                    continue;
                }

                // An existing subscriber of the same concrete class is replaced. For example,
                // adding a second instance of one listener class drops the first, so at most one
                // instance per class stays registered.
                if ( l.getClass() == o.getClass() ) {
                    iter.remove();
                }
            }
            subscribers.add(new WeakReference<Subscriber<E>>(o));
        }
    }

    public void removeObserver(Subscriber o) {
        if(o==null)return;

        synchronized(subscribers) {
            Iterator<WeakReference<Subscriber<E>>> iter = subscribers.iterator();
            while( iter.hasNext() ) {
                Subscriber<E> l = iter.next().get();
                if ( l == null ) {
                    iter.remove();
                    continue;
                }

                // Matches by identity, so an equal but distinct instance stays registered.
                if ( l == o ) {
                    iter.remove();
                }
            }
        }
    }

    public interface Subscriber<T> {
        public void onEvent(T message, Object[] data);
    }

    private final boolean deliverOnUiThread;
    private final List<WeakReference<Subscriber<E>>> subscribers = new ArrayList<>();

}
