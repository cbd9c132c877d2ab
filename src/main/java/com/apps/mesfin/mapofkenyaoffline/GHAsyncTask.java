/*
 * Lets subclasses put work that may throw in saveDoInBackground: doInBackground catches any
 * Throwable, stores it and returns null, so onPostExecute gets null and asks hasError and
 * getErrorMessage what went wrong.
 */
package com.apps.mesfin.mapofkenyaoffline;

import android.os.AsyncTask;

/**
 * An AsyncTask whose background work may throw: what it throws is kept for onPostExecute.
 */
public abstract class GHAsyncTask<A, B, C> extends AsyncTask<A, B, C> {

    private Throwable error;

    protected abstract C saveDoInBackground(A... params) throws Exception;

    @Override
    protected C doInBackground(A... params) {
        try {
            return saveDoInBackground(params);
        } catch (Throwable t) {
            error = t;
            return null;
        }
    }

    public boolean hasError() {
        return error != null;
    }

    public String getErrorMessage() {
        // Only valid after hasError is true, because error stays null after a run that did not
        // throw; the message itself may still be null.
        return error.getMessage();
    }
}
