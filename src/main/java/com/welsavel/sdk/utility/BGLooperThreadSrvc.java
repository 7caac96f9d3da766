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
    private static volatile Handler handler=null;

    static void runLooperThread(){
        startLooper();
    }

    // This method is triggered from a separate thread to run the code responsible for processing messages.
    private static void startLooper() {
        try {
            // Looper.prepare must run before the Handler is built on this thread. loop() then
            // blocks here for the life of the thread.
            Looper.prepare();
            synchronized(lock){
                handler = new Handler(Looper.myLooper());
                lock.notifyAll();
            }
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
            // Waits until the new thread has built the handler, so a post right after this call
            // finds it.
            while(handler==null){
                try{
                    lock.wait();
                }catch (InterruptedException e){
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    public static void post(Runnable runnable){
        // initialize returns only once the handler is set; without it, this throws.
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
