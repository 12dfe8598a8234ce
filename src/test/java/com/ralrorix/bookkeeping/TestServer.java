package com.ralrorix.bookkeeping;

import android.os.Looper;

import com.ralrorix.bookkeeping.mvp.model.CallBack;
import com.ralrorix.bookkeeping.mvp.model.NoteModel;

import java.io.IOException;
import java.lang.reflect.Field;

import notes.NotesServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the notes server stand-in once, in-process, and points the app at it (unless
 * api.server.url already names a server); runs a model call until its CallBack has been called.
 */
public class TestServer {
    private static String url;

    public static synchronized String url() throws IOException {
        if (url == null) {
            url = System.getProperty("api.server.url");
            if (url == null) {
                url = "http://127.0.0.1:" + NotesServer.start(0).getAddress().getPort() + "/";
                System.setProperty("api.server.url", url);
            }
        }
        return url;
    }

    public interface Call {
        void run(CallBack callBack) throws Exception;
    }

    /** What a CallBack was given. */
    public static class Result implements CallBack {
        public Object bean;
        public String message;
        public boolean success;
        boolean done;

        @Override
        public void onSuccess(Object o, boolean isSuccees, String msg) {
            bean = o;
            message = msg;
            success = true;
            done = true;
        }

        @Override
        public void onFailure(String msg) {
            message = msg;
            done = true;
        }
    }

    public static Result call(Call call) throws Exception {
        url();
        Result result = new Result();
        call.run(result);
        idleUntil(result);
        return result;
    }

    /** Idles the main looper until the result is in, for 10 s at the most. */
    public static void idleUntil(final Result result) throws InterruptedException {
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return result.done;
            }
        });
    }

    public interface Body {
        void run() throws Exception;
    }

    /** Runs the body with NoteModel pointed at a port where no server listens. */
    public static void unreachable(Body body) throws Exception {
        String url = url();
        Field instance = NoteModel.class.getDeclaredField("noteModel");
        instance.setAccessible(true);
        System.setProperty("api.server.url", "http://127.0.0.1:1/");
        instance.set(null, null);
        try {
            body.run();
        } finally {
            System.setProperty("api.server.url", url);
            instance.set(null, null);
        }
    }

    public interface Condition {
        boolean holds();
    }

    /** Idles the main looper, while the app waits for the server, until the condition holds. */
    public static void waitFor(Condition condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.holds(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.holds()) {
            throw new AssertionError("no answer");
        }
    }
}
