package com.nornetor.ivepos.csv;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * One Volley request queue for the whole app, made on first use from the application context.
 */
public class RequestSingleton {
    private static RequestSingleton instance;
    private final RequestQueue requestQueue;

    private RequestSingleton(Context context) {
        // The application context keeps the queue from holding an activity.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * Synchronized, so two first calls cannot make two queues. The context is used only on the
     * first call.
     */
    public static synchronized RequestSingleton getInstance(Context context) {
        if (instance == null) {
            instance = new RequestSingleton(context);
        }
        return instance;
    }

    /**
     * Same name as the static method, but this one returns the queue.
     */
    public RequestQueue getInstance() {
        return requestQueue;
    }
}
