/*
 * Background task that fetches and parses a placement's options. doInBackground GETs
 * options/<encoded label> with the parameters as the query and parses the reply into AdOptions.
 * The completion hooks hand the result or the error to the listener.
 */
package com.telveza.ads.net.request;

import android.content.Context;

import com.telveza.ads.ad.AdParameters;
import com.telveza.ads.ad.models.AdOptions;
import com.telveza.ads.net.ServerClient;
import com.telveza.ads.utils.BackgroundTask;

import org.json.JSONObject;

/**
 * Asks the server for the options of the parameters' placement.
 */
public class AdRequest extends BackgroundTask {

    public interface AdRequestListener {
        void onCompleted(AdOptions options);

        void onFailed(Throwable error);
    }

    private final Context context;
    private final AdParameters adParameters;
    private final AdRequestListener listener;

    public AdRequest(Context context, AdParameters adParameters, AdRequestListener listener) {
        this.context = context;
        this.adParameters = adParameters;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground() throws Throwable {
        // The label must be set: createTypicalBuilder(context) without a label leaves it null, and
        // encode needs a value.
        String path = "options/" + ServerClient.encode(adParameters.getLabel());
        return new AdOptions(new JSONObject(ServerClient.get(context, path, adParameters.toMap())));
    }

    @Override
    protected void onCompleted(Object result) {
        listener.onCompleted((AdOptions) result);
    }

    @Override
    protected void onFailed(Throwable error) {
        listener.onFailed(error);
    }
}
