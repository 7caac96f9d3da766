package com.welsavel.sdk.utility;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs one background thread with its own Looper. Runnables queued through its Handler run there
 * in order.
 */
public class BGLooperThreadSrvc {

    private static final Object   lock = new Object();
    private static Thread thread=null;
    private static Handler handler=null;

    static void runLooperThread(){
        startLooper();
    }

    // This method is triggered from a separate thread to run the code responsible for processing messages.
    private static void startLooper() {
        try {
            // Looper.prepare must run before the Handler is built on this thread. loop() then
            // blocks here for the life of the thread.
            Looper.prepare();
            handler = new Handler(Looper.myLooper());
            Looper.loop();
        }catch (Throwable t){
            t.printStackTrace();
        }
    }

    public static void initialize(){
        synchronized(lock){
            // Checked under lock, so concurrent initialize calls start at most one thread.
            if(thread==null){
                thread = new Thread(new Runnable(){
                    @Override
                    public void run() {
                        runLooperThread();
                    }
                });
                thread.start();
            }
        }
    }

    public static void post(Runnable runnable){
        // handler is assigned on the new thread, not inside initialize. A post made just after
        // initialize returns can still find it null and throw.
        if(handler==null){
            throw new IllegalStateException("Service has not been intialized yet");
        }
        if(runnable==null){return;}
        // Already on the looper thread: run directly
        if(handler.getLooper().getThread() == Thread.currentThread()){
            runnable.run();
            return;
        }
        handler.post(runnable);
        return;
    }

    public static void postDelayed(Runnable runnable, long delayMillis){
        if(handler==null){
            throw new IllegalStateException("Service has not been intialized yet");
        }
        if(runnable==null){return;}
        // Unlike post, this always queues, even when called from the looper thread.
        handler.postDelayed(runnable,delayMillis);
    }

}
